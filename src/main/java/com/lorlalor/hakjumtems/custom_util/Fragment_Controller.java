/*
 * Provides thin helpers over FragmentManager transactions: they replace, add, attach, show, hide
 * and remove fragments, and pop the back stack. Every commit uses commitAllowingStateLoss. A
 * transaction made after the activity has saved its state is therefore not rejected with an
 * exception, but it can be lost if that state is later restored.
 */
package com.lorlalor.hakjumtems.custom_util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class Fragment_Controller {

    public void replaceFragment(FragmentManager _fraManager, int id, Fragment fragment ,
                                           String _tags, boolean _backStack, boolean _popentirestack, boolean _flag_ani) {
        FragmentTransaction transaction = _fraManager.beginTransaction();
        // With the flag set, the same slide-in-left and slide-out-right pair is used for both
        // forward and back navigation (enter, exit, popEnter and popExit).
        if(_flag_ani)
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                    android.R.anim.slide_in_left,android.R.anim.slide_out_right);
        transaction.replace(id, fragment,_tags);
        // Clears existing back-stack entries when requested. popBackStack only enqueues each pop,
        // which runs later on the main thread rather than immediately.
        if(_popentirestack) {
            for (int i = 0; i < _fraManager.getBackStackEntryCount(); i++) {
                _fraManager.popBackStack();
            }
        }
        // A fragment that is already added is not pushed again, so only a newly added fragment
        // creates a back-stack entry.
        if(_backStack && !fragment.isAdded())
            transaction.addToBackStack(null);
        Log.d("kangtae",""+_tags);
        transaction.commitAllowingStateLoss();

    }

    public void onBackPress(FragmentManager _fraManager) {
        try {
            _fraManager.popBackStack();
        }catch (Exception e)
        {
        }
    }

    public void showFragment(FragmentManager _fraManager, Fragment _fragment){
        FragmentTransaction transaction = _fraManager.beginTransaction();
        transaction.show(_fragment);
        transaction.commitAllowingStateLoss();
    }

    public void hideFragment(FragmentManager _fraManager, Fragment _fragment){
        FragmentTransaction transaction = _fraManager.beginTransaction();
        transaction.hide(_fragment);
        // Unlike the popBackStack calls elsewhere, popBackStackImmediate runs the pop
        // synchronously, before the hide transaction is committed.
        _fraManager.popBackStackImmediate();
        transaction.commitAllowingStateLoss();
    }

    public void allRemoveBackStack(FragmentManager _fraManager)
    {
        for (int i = 0; i < _fraManager.getBackStackEntryCount(); i++) {
            _fraManager.popBackStack();
        }
    }

    public int getPage() {
        return 0;
    }

    public void attachFragment(FragmentManager _fraManager, int resid, Fragment _fragment, String _id, boolean isstack)
    {
        FragmentTransaction transaction = _fraManager.beginTransaction();
        transaction.attach(_fragment);
        // The tag doubles as the back-stack entry name when stacking is requested.
        if(isstack) transaction.addToBackStack(_id);
        transaction.commitAllowingStateLoss();
    }

    public void addFragment(FragmentManager _fraManager, int resid, Fragment _fragment, String _id, boolean isstack) {
        FragmentTransaction transaction = _fraManager.beginTransaction();
        transaction.add(resid, _fragment,_id);
        if(isstack) transaction.addToBackStack(_id);
        transaction.commitAllowingStateLoss();
    }
    public void removeFragment(FragmentManager _fraManager, String _id) {
        try {
            Fragment fragm = _fraManager.findFragmentByTag(_id);
            // Nothing happens when no fragment carries the tag.
            if(fragm != null)
            {
                FragmentTransaction transaction = _fraManager.beginTransaction();
                transaction.remove(fragm);
                transaction.commitAllowingStateLoss();
            }
        }catch (Exception e)
        {

        }
    }
}
