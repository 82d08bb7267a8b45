package com.vk.auth.external

import android.content.Context
import com.vk.silentauth.client.VkExternalAuthProviderInfo

/**
 * Компаратор провайдеров: сначала идут прошедшие фильтр, затем по убыванию веса; null — в конце.
 */
internal class VkExternalAuthProviderComparator(context: Context): Comparator<VkExternalAuthProviderInfo?> {
    private val providerFilter = VkExternalAuthProviderFilter(context)

    override fun compare(a: VkExternalAuthProviderInfo?, b: VkExternalAuthProviderInfo?): Int {
        return if (a == null || b == null)
            // Nulls sort after every provider: both null are equal, a null first argument goes
            // later, a null second argument puts the first one earlier.
            if (a == null && b == null) 0 else if (a == null) 1 else -1
        else {
            // The filter runs on each comparison, so every compare does two package manager
            // lookups.
            val aCheck = providerFilter.checkProvider(a.componentName.packageName)
            val bCheck = providerFilter.checkProvider(b.componentName.packageName)

            if (aCheck == bCheck) {
                // Если оба одинаково прошли фильтр, то сортируем по весу
                b.weight.compareTo(a.weight) // больший вес сверху
            } else {
                // A provider that passes the filter always precedes one that fails, whatever their
                // weights.
                if (aCheck) -1 else 1 // Приоритет у того, кому разрешил фильтр.
            }
        }
    }
}
