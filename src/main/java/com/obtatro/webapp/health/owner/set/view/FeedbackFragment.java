/*
 * Fragment that shows fragment_feedback through BaseFragment and sets a FeedbackModule as the
 * binding's view model.
 */
package com.obtatro.webapp.health.owner.set.view;

import android.os.Bundle;

import com.obtatro.webapp.R;
import com.obtatro.webapp.databinding.FragmentFeedbackBinding;
import com.obtatro.webapp.fastandroid.frame.base.BaseFragment;
import com.obtatro.webapp.health.owner.set.module.FeedbackModule;

public class FeedbackFragment extends BaseFragment<FragmentFeedbackBinding> {

    public static FeedbackFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackFragment fragment = new FeedbackFragment();
        // The Bundle is empty; newInstance only attaches it to a fresh fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        FragmentFeedbackBinding binding = getBinding();
        // The model receives the hosting activity and this binding.
        binding.setViewModel(new FeedbackModule(getActivity(), binding));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_feedback;
    }
}
