/*
 * Delegates to FragmentHelper.newFragment with the context stored in AppContext, so
 * AppContext.init must have run before this is called.
 */
package com.belbezo.baselibs.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belbezo.baselibs.AppContext;

import java.util.List;

/**
 * The same page making as {@link FragmentHelper}, called with the pager's data list instead of a
 * context.
 */
public class FragmentFactory {

    public static Fragment newInstance(List<?> pages, Class<? extends Fragment> fragmentClass,
                                       Bundle arguments, boolean firstPage) {
        return FragmentHelper.newFragment(AppContext.getContext(), fragmentClass, arguments, firstPage);
    }
}
