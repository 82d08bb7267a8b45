/*
 * Entry point for the builder: runs the block on a fresh JsonObj and returns its JSONObject.
 */
@file:JvmName("JsonObjKt")

package com.vk.core.json

import org.json.JSONObject

fun jsonObj(builder: JsonObj.() -> Unit): JSONObject = JsonObj().apply(builder).build()
