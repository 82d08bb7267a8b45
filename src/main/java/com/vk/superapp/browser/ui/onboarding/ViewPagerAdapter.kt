/*
 * Feeds onboarding steps to a pager backed by RecyclerView. Every row is an
 * OnboardingItemViewHolder, bound to the step at its position.
 */
package com.vk.superapp.browser.ui.onboarding

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ViewPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data = listOf<OnboardingModalBottomSheet.OnboardingStep>()
        set(value) {
            // Assigning a new list replaces the old one and redraws every page, because no diff is
            // computed.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = OnboardingItemViewHolder(parent)

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OnboardingItemViewHolder)?.bind(data[position])
    }
}
