// Stand-in for VK SDK classes not in the tree (package com.vk.api.generated.appWidgets.dto): called members only.
package com.vk.api.generated.appWidgets.dto

import com.google.gson.annotations.SerializedName

enum class AppWidgetsGetWidgetPreviewTypeDto(val value: String) {
    @SerializedName("compact_list") COMPACT_LIST("compact_list");
}
