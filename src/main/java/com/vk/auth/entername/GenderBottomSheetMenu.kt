/*
 * Shows a bottom sheet with male and female choices, marking the gender passed in as selected.
 * show builds an adapter whose rows display a label and a check icon, then opens the sheet. A row
 * tap reports the chosen gender through onGenderSelected and closes the sheet.
 */
package com.vk.auth.entername

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vk.auth.common.R
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.ui.adapter.Binder
import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.adapter.ViewReferrer
import com.vk.core.ui.bottomsheet.MenuBottomSheetAction
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.superapp.core.api.models.VkGender

class GenderBottomSheetMenu(
        private val context: Context,
        private val onGenderSelected: (VkGender) -> Unit,
        selected: VkGender
) {

    /**
     * Kept so the click handler can dismiss the sheet; it is reset to null after a choice.
     */
    private var bottomSheet: ModalBottomSheet? = null

    /**
     * Built once at construction, so the check mark reflects the constructor's selected value even
     * if show is called again later.
     */
    private val actions = listOf(
            createAction(VkGender.MALE, selected),
            createAction(VkGender.FEMALE, selected)
    )

    fun show() {
        val adapter = ModalAdapter.Builder<MenuBottomSheetAction>()
                .layout(R.layout.actions_popup_item, LayoutInflater.from(context))
                .binder(object : Binder<MenuBottomSheetAction>() {

                    override fun onCreate(itemView: View): ViewReferrer {
                        val viewReferrer = ViewReferrer()

                        val text = itemView.findViewById<TextView>(R.id.action_text)
                        val icon = itemView.findViewById<View>(R.id.action_icon)
                        // The leading icon is hidden for every row; only the check icon on the
                        // right is used.
                        icon.setGone()

                        val iconCheck = itemView.findViewById<ImageView>(R.id.action_check_icon)
                        iconCheck.setVisible()

                        viewReferrer.addViews(text, icon, iconCheck)

                        return viewReferrer
                    }

                    override fun onBind(viewReferrer: ViewReferrer, item: MenuBottomSheetAction, position: Int) {
                        val text = viewReferrer.getView<TextView>(R.id.action_text)
                        // getName resolves the label against the menu's context.
                        text.text = item.getName(context)

                        val icon = viewReferrer.getView<ImageView>(R.id.action_check_icon)
                        // An unselected row has iconResId 0, which clears the image, so only the
                        // selected gender shows a check.
                        icon.setImageResource(item.iconResId)
                        // Tints the check icon with the theme's action foreground colour.
                        icon.setColorFilter(icon.context.resolveColor(R.attr.vk_action_sheet_action_foreground))
                    }

                })
                .clickListener(object : ModalAdapter.ClickListener<MenuBottomSheetAction> {

                    override fun onClick(view: View, item: MenuBottomSheetAction, position: Int) {
                        // The action id is the gender id, so fromId turns the tapped row back into
                        // its VkGender.
                        onGenderSelected(VkGender.fromId(item.id))
                        bottomSheet?.dismiss()
                        bottomSheet = null
                    }

                })
                .build()

        adapter.setItems(actions)

        bottomSheet = ModalBottomSheet.Builder(context)
                .setAdapter(adapter)
                .show(TAG)
    }

    companion object {
        private const val TAG = "choose_gender"

        private fun createAction(gender: VkGender, selected: VkGender): MenuBottomSheetAction {
            return MenuBottomSheetAction(
                    id = gender.id,
                    iconResId = if (selected == gender) R.drawable.vk_icon_check_circle_on_24 else 0,
                    textResId = if (gender == VkGender.MALE) R.string.vk_auth_sign_up_gender_male else R.string.vk_auth_sign_up_gender_female,
                    key = gender.id
            )
        }
    }

}
