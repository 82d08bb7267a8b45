package com.vk.auth.oauth
