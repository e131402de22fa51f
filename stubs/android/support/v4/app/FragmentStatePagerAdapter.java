package android.support.v4.app;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentStatePagerAdapter: makes a fragment and its view for
 * each page that the pager asks for, and forgets it when the page is destroyed.
 */
public abstract class FragmentStatePagerAdapter {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            fragment.activity = fragmentManager.activity;
            fragment.view = fragment.onCreateView(LayoutInflater.from(container.getContext()), container, null);
            container.addView(fragment.view);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((Fragment) object).view);
        fragments.remove(position);
    }
}
