package com.vk.auth.oauth.secure
