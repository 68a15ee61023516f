package com.renbezo.theme.solo3d;

import android.app.Fragment;

/**
 * The framework fragment that MainActivity places in its container.
 */
public class BaseFragment extends Fragment {
}
