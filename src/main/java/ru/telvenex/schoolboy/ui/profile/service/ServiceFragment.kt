/*
 * Shows the profile's list of services and sends a tap on one to a URL opened by the view model,
 * the promo screen, or an in-app web view. onViewCreated wires the adapter's click callback and
 * prepares the services view. It then observes the view model's service state, and renderServices
 * maps each state to one call on the services view. A failure installs a retry that refreshes
 * through the view model, and a logout restarts AppActivity.
 */
package ru.telvenex.schoolboy.ui.profile.service

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvenex.schoolboy.R
import ru.telvenex.schoolboy.data.network.response.Service
import ru.telvenex.schoolboy.databinding.FragmentServiceBinding
import ru.telvenex.schoolboy.di.factory.viewModels
import ru.telvenex.schoolboy.ui.app.AppActivity
import ru.telvenex.schoolboy.ui.common.contentstate.ContentSeparateState
import ru.telvenex.schoolboy.ui.profile.story.adapters.serviceDelegate
import ru.telvenex.schoolboy.util.navigateSafe
import ru.telvenex.schoolboy.util.startWebViewActivity

class ServiceFragment : Fragment(R.layout.fragment_service) {

    private val binding by viewBinding(FragmentServiceBinding::bind)
    private val viewModel by viewModels<ServiceViewModel>("APP_ACTIVITY_SCOPE", "PROFILE_SCOPE")
    private var formattedPhone: StringBuilder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // The network flag is checked first, so a network service goes to openUrl even if its id
        // holds PROMO_TELE. The promo check uses contains, so any id with that substring matches.
        binding.servicesView.serviceAdapter = (
            ListDelegationAdapter(
                serviceDelegate(viewModel.getWebViewParams()) { id, isNetwork ->
                    if (isNetwork) {
                        viewModel.openUrl(id)
                    } else if (id.contains(PROMO_TELE)) {
                        // The phone number is passed on only when it is known
                        navigateSafe(
                            findNavController(),
                            R.id.serviceFragment, R.id.action_serviceFragment_to_promoFragment,
                            formattedPhone?.let { bundleOf("PHONE_NUMBER_KEY" to it.toString()) }
                        )
                    } else {
                        requireContext().startWebViewActivity(id)
                    }
                }
            )
        )
        binding.servicesView.initServices()
        // The adapter and view are set up before observing, so the first state that arrives
        // renders into a ready list.
        viewModel.stateServices.observe(viewLifecycleOwner, ::renderServices)
    }

    /**
     * Being an expression body, the when must cover every state subtype, so a new subtype will not
     * compile until it is handled here. Loading and Refreshing draw the same progress.
     */
    private fun renderServices(state: ContentSeparateState<List<Service>>) = when (state) {
        is ContentSeparateState.Loading -> renderServicesLoadingProgress()
        is ContentSeparateState.Data -> renderDataService(state.data)
        is ContentSeparateState.Refreshing -> renderRefresh()
        is ContentSeparateState.Failure -> renderLoadingErrorServices()
        is ContentSeparateState.Logout -> renderLogout()
    }

    private fun renderServicesLoadingProgress() {
        binding.servicesView.renderServicesLoadingProgress()
    }

    private fun renderDataService(dataViewState: List<Service>) {
        binding.servicesView.setServices(dataViewState)
    }

    private fun renderRefresh() {
        binding.servicesView.renderServicesLoadingProgress()
    }

    private fun renderLoadingErrorServices() = with(binding) {
        // The retry listener is set again on each failure before the error view shows, so its
        // button calls refreshServices.
        servicesView.actionButtonOnClickListener = {
            viewModel.refreshServices()
        }
        servicesView.renderLoadingErrorServices()
    }

    private fun renderLogout() {
        // CLEAR_TOP reuses an AppActivity already in the back stack and drops the screens above
        // it, and the intent carries CHANGE_ACCOUNT as true.
        Intent(requireContext(), AppActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        ).apply {
            putExtra("CHANGE_ACCOUNT", true)
        }.also {
            startActivity(it)
        }
    }

    private fun initToolbar() {
        binding.btnExit.setOnClickListener {
            // activity is null once the fragment is detached, so a late click does nothing instead
            // of throwing.
            activity?.onBackPressed()
        }
    }

    companion object {
        private const val PROMO_TELE = "proekt_mb_za_ocenki"
    }
}
