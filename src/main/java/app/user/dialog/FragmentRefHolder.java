/*
 * Carries a VipCenterFragment as a VipItemClickListener; PayOptionSelectListener casts back to
 * this type to reach it.
 */
package app.user.dialog;

public final class FragmentRefHolder implements VipAdapter.VipItemClickListener {
    public final VipCenterFragment fragment;

    public FragmentRefHolder(VipCenterFragment fragment) {
        this.fragment = fragment;
    }
}
