/*
 * Holds a linear root with an app bar wrapping a tab layout and a ViewPager2, exposed so callers
 * can link tabs to pages.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabsBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final AppBarLayout tabBarWrapper;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * subFragmentContainer and subWindowBody are accepted but not stored, so they are reachable
     * only by lookup from getRoot().
     */
    public TabsBinding(
            LinearLayout root,
            AppBarLayout tabBarWrapper,
            FragmentContainerView subFragmentContainer,
            CoordinatorLayout subWindowBody,
            TabLayout tabLayout,
            ViewPager2 viewPager) {
        this.rootView = root;
        this.tabBarWrapper = tabBarWrapper;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
