/*
 * Checks that protocol actions and effects print to little-endian bytes and parse back unchanged.
 * bytes() sizes a buffer from byteCount(), prints into it and checks that print filled it exactly,
 * and parse() reads that array back with the same byte order. Values are compared with their own
 * equals, except an internal call id, whose byte array is compared by content.
 */
package com.dranetec.sdk.android.types

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class ProtocolTest {

    /**
     * The buffer holds exactly byteCount() bytes, so printing more throws, and the assertion below
     * catches printing fewer. The whole backing array is returned, which matches the printed bytes
     * only because both lengths agree.
     */
    private fun bytes(value: HTPrintable): ByteArray {
        val buffer = ByteBuffer.allocate(value.byteCount()).order(ByteOrder.LITTLE_ENDIAN)
        value.print(buffer)
        assertEquals("byteCount matches what print writes", value.byteCount(), buffer.position())
        return buffer.array()
    }

    /**
     * Wraps at position 0 and uses little-endian order, as bytes() does; a different order would
     * misread every multi-byte field.
     */
    private fun <T : HTPrintable> parse(parser: Parser<T>, bytes: ByteArray): T =
        parser.parse(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN))

    @Test
    fun actionsAndEffectsPrintAndParseBack() {
        // One random call id is shared by all the actions and effects, so each parsed value must
        // carry it back intact.
        val callId = ExternalCallId(HTUUID(UUID.randomUUID()))
        // Nests an object holding a boolean and an array holding a number and a null, so every
        // JSON variant is used.
        val metadata = HTMap(mapOf(
            HTString("shift") to HTJson.Object(HTMap(mapOf(HTString("late") to HTJson.Bool(HTBoolean(true))))),
            HTString("stops") to HTJson.Array(HTList(listOf(HTJson.Number(HTDouble(3.0)), HTJson.Null)))
        ))
        // Covers a map payload, a second UUID, a failure result, an optional holding a non-ASCII
        // string, a case with no fields and a boolean.
        val actions = listOf(
            Action.SetMetadata(callId, metadata),
            Action.CancelSubscriptionToLocation(callId, CallbackId(HTUUID(UUID.randomUUID()))),
            Action.InitFinished(HTResult.Failure(AndroidError.NoValueForKey(HTString("key")))),
            Action.PluginRegistered(HTPluginInfo(HTUUID(UUID.randomUUID()), PluginType.PushService,
                HTString("push"), HTString("1.0"), HTOptional.Some(HTJson.String(HTString("é"))))),
            Action.OnBootCompleted,
            Action.UpdateGPSProviderAvailability(HTBoolean(false))
        )
        actions.forEach { assertEquals(it, parse(Action.Parser, bytes(it))) }

        val effects = listOf(
            Effect.GetMetadataCompleted(callId, metadata),
            Effect.GetLocationCompleted(callId, HTResult.Failure(DraneTecLocationError.Errors(
                HTSet(setOf(DraneTecError.BlockedFromRunning, DraneTecError.InvalidPublishableKey))))),
            Effect.SetNameCompleted(callId)
        )
        effects.forEach { assertEquals(it, parse(Effect.Parser, bytes(it))) }

        // Internal call ids wrap a byte array, which compares by identity: compare its bytes.
        val pushToken = Effect.GetPushToken(
            AndroidShellGetPushTokenInternalCallId(HTByteArray(byteArrayOf(1, 2, 3))),
            PluginRequest(HTUUID(UUID.randomUUID()), HTUnit)
        )
        // The parser returns the base Effect type; the cast reaches the fields and throws, failing
        // the test, if another case comes back.
        val parsed = parse(Effect.Parser, bytes(pushToken)) as Effect.GetPushToken
        assertEquals(pushToken.pluginRequestHTUnit, parsed.pluginRequestHTUnit)
        assertArrayEquals(byteArrayOf(1, 2, 3), parsed.androidShellGetPushTokenInternalCallId.rawValue.value)
    }
}
