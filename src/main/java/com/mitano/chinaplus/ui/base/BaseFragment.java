package com.mitano.chinaplus.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base for the app's fragments.
 */
public abstract class BaseFragment extends Fragment {
}
