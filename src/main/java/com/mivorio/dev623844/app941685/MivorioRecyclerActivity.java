/*
 * Builds a grid with one entry per class name from getActivityClasses, each labelled with that
 * activity's manifest label. onCreate sets the content view through initializeViews before it
 * looks up the recycler. It then gives the recycler a column grid that starts at SPAN_COUNT, and
 * an adapter over the names. A tap resolves the name under the app's package and opens it through
 * Navigator, which may show an interstitial first.
 */
package com.mivorio.dev623844.app941685;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen that lists the configured activities in a grid, each under its label from the manifest;
 * a tap opens that activity.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    /** The span count that the target grid width was made for. */
    static final int SPAN_COUNT = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findViewById, because setupContentView inflates the layout that holds
        // R.id.recycler; it also sets the title from getTitleText.
        initializeViews();
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(this, SPAN_COUNT));
        recyclerView.setAdapter(new EntryAdapter(getActivityClasses()));
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.photo_index_main);
    }

    private final class EntryAdapter extends RecyclerView.Adapter {

        private final String[] classNames;

        EntryAdapter(String[] classNames) {
            this.classNames = classNames;
        }

        @Override
        public int getItemCount() {
            return classNames.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            label.setPadding(16, 32, 16, 32);
            return new RecyclerView.ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Class names are relative to the package: "Gallery196490" becomes the package name
            // plus ".Gallery196490".
            final ComponentName component = new ComponentName(getPackageName(),
                    getPackageName() + '.' + classNames[position]);
            CharSequence label;
            try {
                label = getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager());
            } catch (PackageManager.NameNotFoundException e) {
                label = classNames[position];
            }
            ((TextView) holder.itemView).setText(label);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.open(MivorioRecyclerActivity.this, new Intent().setComponent(component));
                }
            });
        }
    }
}
