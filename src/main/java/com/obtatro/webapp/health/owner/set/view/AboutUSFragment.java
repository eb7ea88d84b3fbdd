/*
 * Shows the about-us screen. After the base init supplies the binding, the content text view is
 * made to scroll on its own, and an AboutUsModule built from the activity and that binding is set
 * as the layout's view model.
 */
package com.obtatro.webapp.health.owner.set.view;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentAboutusBinding;
import com.obtatro.webapp.fastandroid.frame.base.BaseFragment;
import com.obtatro.webapp.health.owner.set.module.AboutUsModule;

public class AboutUSFragment extends BaseFragment<FragmentAboutusBinding> {
    FragmentAboutusBinding binding;
    public static AboutUSFragment newInstance() {
        Bundle args = new Bundle();
        AboutUSFragment fragment = new AboutUSFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        binding=getBinding();
        // Scrolling movement lets a long about text scroll inside its TextView instead of being
        // cut off.
        binding.tvAboutContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        AboutUsModule myVM=new AboutUsModule(getActivity(),binding);
        binding.setViewModel(myVM);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_aboutus;
    }

    @Override
    protected void dataCallback(int result, Object obj) {
        super.dataCallback(result, obj);
    }
}
