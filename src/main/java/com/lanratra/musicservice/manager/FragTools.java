/*
 * Static helpers that each run one FragmentTransaction to add, replace, remove, show or hide a
 * fragment in a container view. GetHomeShowFragmet reuses a fragment found by its tag and shows
 * it, or builds one of three home fragments and adds it through addFragmet. Each helper builds its
 * own transaction and calls commit(). That call only schedules the change on the main thread, and
 * it throws if the host's state is already saved.
 */
package com.lanratra.musicservice.manager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanratra.musicservice.base.BaseFragment;
import com.lanratra.musicservice.main.fragment.MainFragment;
import com.lanratra.musicservice.mine.index.MineFragment;
import com.lanratra.musicservice.music.MusicInfoFragment;

/**
 * 类描述: Fragment显示类
 */

public class FragTools {

    static String cityCode = "";

    /**
     * Looks the fragment up by tag first, so a tab that was added before is shown again with its
     * state instead of being rebuilt. Only the tags "main", "mine" and "music" create a new
     * fragment. The cast requires any fragment already stored under the tag to be a BaseFragment.
     */
    public static BaseFragment GetHomeShowFragmet(FragmentManager fragmentManager, int layoutId, String fragTag) {

        BaseFragment frag = (BaseFragment) fragmentManager.findFragmentByTag(fragTag);

        if (frag == null) {
            if ("main".equals(fragTag)) {
                frag = new MainFragment();
            } else if ("mine".equals(fragTag)) {
                frag = new MineFragment();
            } else if ("music".equals(fragTag)) {
                frag = new MusicInfoFragment();
            }
            addFragmet(fragmentManager, frag, layoutId, fragTag);
        } else {
            showFragment(fragmentManager, frag);
        }
        return frag;
    }

    /**
     * add新的Fragment,将旧的Fragment  backstack
     */
    public static void addFragmet(FragmentManager fragmentManager, Fragment newFragment, int layoutId, String fragTag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(layoutId, newFragment, fragTag);
        // The back-stack entry has no name, so Back pops it, but a popBackStack call that names a
        // tag does not match it.
        ft.addToBackStack(null);
        ft.commit();
    }

    public static void addFragmetWithAnim(FragmentManager fragmentManager, Fragment fragment, int layoutId) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Adds the fragment with no tag and no back-stack entry, so Back does not reverse it and
        // it can only be reached later by reference.
        ft.add(layoutId, fragment);
        ft.commit();
    }

    public static void removesFragment(FragmentManager fragmentManager, String fragTag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The tag lookup runs before commit. popBackStack is queued separately and matches
        // back-stack entry names, not fragment tags, popping down to and including the newest
        // entry named fragTag.
        ft.remove(fragmentManager.findFragmentByTag(fragTag));
        fragmentManager.popBackStack(fragTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        ft.commit();
    }

    /**
     * add新的Fragment,将旧的Fragment  backstack
     */
    public static void addFragmetWithAnim(Fragment parentFragment, Fragment newFragment, int layoutId) {
        // On a fragment, getFragmentManager() is the manager that holds that fragment, not its
        // child manager, so layoutId must be a container in the host's layout.
        FragmentTransaction ft = parentFragment.getFragmentManager().beginTransaction();
        ft.add(layoutId, newFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    public static void addFragmetWithAnim(FragmentManager fragmentManager, Fragment newFragment, int layoutId, String fragTag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(layoutId, newFragment, fragTag);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * replace替换 Fragment
     */
    public static void replaceFragmet(Fragment parentFragment, Fragment newFragment, int layoutId) {
        FragmentTransaction ft = parentFragment.getFragmentManager().beginTransaction();
        // replace removes every fragment now in layoutId before adding the new one. With no
        // back-stack entry, the removed fragments cannot be brought back.
        ft.replace(layoutId, newFragment);
        ft.commit();
    }

    public static void replaceFragmet(FragmentActivity activity, Fragment fragment, int layoutId) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(layoutId, fragment);
        ft.commit();
    }

    public static void replaceFragmetWithAnim(FragmentActivity activity, Fragment fragment, int layoutId) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

        ft.replace(layoutId, fragment);
        ft.commit();
    }

    public static void replaceFragmetWithAnim1(Fragment parentFragment, Fragment newFragment, int layoutId) {
        FragmentTransaction ft = parentFragment.getFragmentManager().beginTransaction();
        ft.replace(layoutId, newFragment);
        // Unlike replaceFragmet, this records the replace, so Back brings the replaced fragments
        // back.
        ft.addToBackStack(null);
        ft.commit();
    }


    public static void removeFragmet(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commit();
    }


    public static void showFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // show only reverses an earlier hide, so the fragment must already be added to this
        // manager.
        ft.show(fragment);
        ft.commit();
    }

    public static void hideFragment(FragmentManager fragmentManager, Fragment fragment) {
        // A null fragment is ignored here, unlike in showFragment.
        if(fragment==null){
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(fragment);
        ft.commit();
    }


}
