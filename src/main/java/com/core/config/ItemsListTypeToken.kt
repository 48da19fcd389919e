/*
 * Gson type token that describes a set of integers.
 */
package com.core.config

import com.google.gson.reflect.TypeToken

class ItemsListTypeToken : TypeToken<Set<Int>>()
