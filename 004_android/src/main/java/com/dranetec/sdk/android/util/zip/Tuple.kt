/*
 * Plain data holders for four to nine values, in argument order. They give positional access,
 * equality and destructuring through data-class components.
 */
package com.dranetec.sdk.android.util.zip

// The values zip collects past Triple, in argument order.
internal data class Tuple4<T1, T2, T3, T4>(val first: T1, val second: T2, val third: T3, val fourth: T4)

internal data class Tuple5<T1, T2, T3, T4, T5>(val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5)

internal data class Tuple6<T1, T2, T3, T4, T5, T6>(val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5, val sixth: T6)

internal data class Tuple7<T1, T2, T3, T4, T5, T6, T7>(val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5, val sixth: T6, val seventh: T7)

internal data class Tuple8<T1, T2, T3, T4, T5, T6, T7, T8>(val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5, val sixth: T6, val seventh: T7, val eighth: T8)

/**
 * Nine values is the widest holder defined here.
 */
internal data class Tuple9<T1, T2, T3, T4, T5, T6, T7, T8, T9>(val first: T1, val second: T2, val third: T3, val fourth: T4, val fifth: T5, val sixth: T6, val seventh: T7, val eighth: T8, val ninth: T9)
