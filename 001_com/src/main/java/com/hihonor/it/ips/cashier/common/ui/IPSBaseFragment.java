package com.hihonor.it.ips.cashier.common.ui;

import androidx.fragment.app.Fragment;

/**
 * The base of the cashier's fragments.
 */
public class IPSBaseFragment extends Fragment {
}
