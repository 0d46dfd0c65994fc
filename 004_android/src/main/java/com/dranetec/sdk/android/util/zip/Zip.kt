/*
 * Combines two to nine already computed Results that share the AndroidError failure type into one
 * Result holding a Pair, a Triple or a TupleN of their values. Each overload unwraps its arguments
 * in order, with result1 outermost, through nested flatMap calls, and the innermost map builds the
 * tuple from the values captured by the enclosing lambdas. The overloads share no state. Arguments
 * are evaluated before the call, so zip only combines outcomes and never chooses which work runs.
 */
package com.dranetec.sdk.android.util.zip

import com.dranetec.sdk.android.types.AndroidError

// Every zipped result fails with an AndroidError.
private typealias Result<T> = com.dranetec.sdk.android.Result<T, AndroidError>

/**
 * The value from result1 lands in first and the value from result2 in second, so zip(a, b) and
 * zip(b, a) give swapped pairs.
 */
internal fun <T1, T2> zip(result1: Result<T1>, result2: Result<T2>): Result<Pair<T1, T2>> {
    // The outer level needs flatMap because its lambda returns another Result. The inner level
    // fits map because its lambda returns a plain Pair. Using map outside would yield a Result
    // nested inside a Result.
    return result1.flatMap { t1 ->
        result2.map { t2 ->
            t1 to t2
        }
    }
}

// The same, called on the first result.
@JvmName("zipWith")
internal fun <T1, T2> Result<T1>.zip(result2: Result<T2>): Result<Pair<T1, T2>> = zip(this, result2)

/**
 * Adds one more flatMap level so that t1 and t2 are both in scope when result3 is mapped.
 */
internal fun <T1, T2, T3> zip(
    result1: Result<T1>,
    result2: Result<T2>,
    result3: Result<T3>
): Result<Triple<T1, T2, T3>> {
    // Triple(t1, t2, t3) is built only in the innermost lambda, so it needs a value handed in by
    // every outer lambda.
    return result1.flatMap { t1 ->
        result2.flatMap { t2 ->
            result3.map { t3 ->
                Triple(t1, t2, t3)
            }
        }
    }
}

/**
 * Argument position becomes tuple position: result4 fills the fourth slot of the Tuple4.
 */
internal fun <T1, T2, T3, T4> zip(
    result1: Result<T1>,
    result2: Result<T2>,
    result3: Result<T3>,
    result4: Result<T4>
): Result<Tuple4<T1, T2, T3, T4>> {
    // Each extra arity adds one flatMap level, and only the last result is unwrapped with map.
    return result1.flatMap { t1 ->
        result2.flatMap { t2 ->
            result3.flatMap { t3 ->
                result4.map { t4 ->
                    Tuple4(t1, t2, t3, t4)
                }
            }
        }
    }
}

internal fun <T1, T2, T3, T4, T5> zip(
    result1: Result<T1>,
    result2: Result<T2>,
    result3: Result<T3>,
    result4: Result<T4>,
    result5: Result<T5>
): Result<Tuple5<T1, T2, T3, T4, T5>> {
    // Five levels deep: four flatMap calls, then map on result5.
    return result1.flatMap { t1 ->
        result2.flatMap { t2 ->
            result3.flatMap { t3 ->
                result4.flatMap { t4 ->
                    result5.map { t5 ->
                        Tuple5(t1, t2, t3, t4, t5)
                    }
                }
            }
        }
    }
}

internal fun <T1, T2, T3, T4, T5, T6> zip(
    result1: Result<T1>,
    result2: Result<T2>,
    result3: Result<T3>,
    result4: Result<T4>,
    result5: Result<T5>,
    result6: Result<T6>
): Result<Tuple6<T1, T2, T3, T4, T5, T6>> {
    // Six levels deep: five flatMap calls, then map on result6 to build the Tuple6.
    return result1.flatMap { t1 ->
        result2.flatMap { t2 ->
            result3.flatMap { t3 ->
                result4.flatMap { t4 ->
                    result5.flatMap { t5 ->
                        result6.map { t6 ->
                            Tuple6(t1, t2, t3, t4, t5, t6)
                        }
                    }
                }
            }
        }
    }
}

internal fun <T1, T2, T3, T4, T5, T6, T7> zip(
    result1: Result<T1>,
    result2: Result<T2>,
    result3: Result<T3>,
    result4: Result<T4>,
    result5: Result<T5>,
    result6: Result<T6>,
    result7: Result<T7>
): Result<Tuple7<T1, T2, T3, T4, T5, T6, T7>> {
    // When each of the seven results carries a value, say 1 through 7 in argument order, the
    // result holds Tuple7(1, 2, 3, 4, 5, 6, 7).
    return result1.flatMap { t1 ->
        result2.flatMap { t2 ->
            result3.flatMap { t3 ->
                result4.flatMap { t4 ->
                    result5.flatMap { t5 ->
                        result6.flatMap { t6 ->
                            result7.map { t7 ->
                                Tuple7(t1, t2, t3, t4, t5, t6, t7)
                            }
                        }
                    }
                }
            }
        }
    }
}

internal fun <T1, T2, T3, T4, T5, T6, T7, T8> zip(
    result1: Result<T1>,
    result2: Result<T2>,
    result3: Result<T3>,
    result4: Result<T4>,
    result5: Result<T5>,
    result6: Result<T6>,
    result7: Result<T7>,
    result8: Result<T8>
): Result<Tuple8<T1, T2, T3, T4, T5, T6, T7, T8>> {
    // Eight levels deep: seven flatMap calls and one final map.
    return result1.flatMap { t1 ->
        result2.flatMap { t2 ->
            result3.flatMap { t3 ->
                result4.flatMap { t4 ->
                    result5.flatMap { t5 ->
                        result6.flatMap { t6 ->
                            result7.flatMap { t7 ->
                                result8.map { t8 ->
                                    Tuple8(t1, t2, t3, t4, t5, t6, t7, t8)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Widest overload here, combining nine results.
 */
internal fun <T1, T2, T3, T4, T5, T6, T7, T8, T9> zip(
    result1: Result<T1>,
    result2: Result<T2>,
    result3: Result<T3>,
    result4: Result<T4>,
    result5: Result<T5>,
    result6: Result<T6>,
    result7: Result<T7>,
    result8: Result<T8>,
    result9: Result<T9>
): Result<Tuple9<T1, T2, T3, T4, T5, T6, T7, T8, T9>> {
    // Eight flatMap levels capture t1 to t8 before result9 is mapped into the Tuple9.
    return result1.flatMap { t1 ->
        result2.flatMap { t2 ->
            result3.flatMap { t3 ->
                result4.flatMap { t4 ->
                    result5.flatMap { t5 ->
                        result6.flatMap { t6 ->
                            result7.flatMap { t7 ->
                                result8.flatMap { t8 ->
                                    result9.map { t9 ->
                                        Tuple9(t1, t2, t3, t4, t5, t6, t7, t8, t9)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
