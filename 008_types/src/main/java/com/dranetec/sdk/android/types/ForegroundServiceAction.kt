/*
 * Encodes and decodes a closed set of foreground-service outcome events to and from a ByteBuffer.
 * Each variant is written as an HTFlex tag from 0 to 5, followed by its fields in declaration
 * order. byteCount adds up the same pieces that print writes, so a caller can size a buffer before
 * writing. Parser reads the tag and then the fields in that same order, so any new variant needs
 * the same tag in all three whens.
 */
package com.dranetec.sdk.android.types

import java.nio.ByteBuffer

/**
 * Because the class is sealed, the whens in byteCount and print need no else branch, and adding a
 * subclass stops them compiling until it is handled.
 */
public sealed class ForegroundServiceAction : HTPrintable {
  public object CreateServiceCompleted : ForegroundServiceAction()

  public data class FailureDuringStoppingService(val androidError: AndroidError) :
      ForegroundServiceAction()

  public object ServiceStartedWithNullIntent : ForegroundServiceAction()

  public data class ServiceStartedWithUnexpectedInternalCallId(val hTOptionalHTByteArray:
      HTOptional<HTByteArray>) : ForegroundServiceAction()

  public data class StartServiceCompleted(val androidShellStartForegroundServiceInternalCallId:
      AndroidShellStartForegroundServiceInternalCallId, val hTResultHTUnitAndroidError: HTResult<HTUnit, AndroidError>) :
      ForegroundServiceAction()

  public data class StopServiceCompleted(val androidShellStopForegroundServiceInternalCallId: AndroidShellStopForegroundServiceInternalCallId
      ) : ForegroundServiceAction()

  /**
   * Returns the encoded tag size plus each field's size; for example, StopServiceCompleted is
   * HTFlex(5).byteCount() plus its call id's byteCount().
   */
  public override fun byteCount(): Int {
    when(this) {
      is CreateServiceCompleted -> {
        // Object variants carry no fields, so only the tag counts.
        return HTFlex(0).byteCount()
      }
      is FailureDuringStoppingService -> {
        return HTFlex(1).byteCount() + this.androidError.byteCount()
      }
      is ServiceStartedWithNullIntent -> {
        return HTFlex(2).byteCount()
      }
      is ServiceStartedWithUnexpectedInternalCallId -> {
        return HTFlex(3).byteCount() + this.hTOptionalHTByteArray.byteCount()
      }
      is StartServiceCompleted -> {
        return HTFlex(4).byteCount() +
            this.androidShellStartForegroundServiceInternalCallId.byteCount() +
            this.hTResultHTUnitAndroidError.byteCount()
      }
      is StopServiceCompleted -> {
        return HTFlex(5).byteCount() +
            this.androidShellStopForegroundServiceInternalCallId.byteCount()
      }
    }
  }

  /**
   * Fields carry no labels on the wire, so the write order here must match the read order in
   * Parser exactly.
   */
  public override fun print(buffer: ByteBuffer): Unit {
    when(this) {
      is CreateServiceCompleted -> {
        HTFlex(0).print(buffer)
      }
      is FailureDuringStoppingService -> {
        HTFlex(1).print(buffer)
        this.androidError.print(buffer)
      }
      is ServiceStartedWithNullIntent -> {
        HTFlex(2).print(buffer)
      }
      is ServiceStartedWithUnexpectedInternalCallId -> {
        HTFlex(3).print(buffer)
        this.hTOptionalHTByteArray.print(buffer)
      }
      is StartServiceCompleted -> {
        // The call id is written before the result, which is the order Parser reads them back.
        HTFlex(4).print(buffer)
        this.androidShellStartForegroundServiceInternalCallId.print(buffer)
        this.hTResultHTUnitAndroidError.print(buffer)
      }
      is StopServiceCompleted -> {
        HTFlex(5).print(buffer)
        this.androidShellStopForegroundServiceInternalCallId.print(buffer)
      }
    }
  }

  public object Parser : com.dranetec.sdk.android.types.Parser<ForegroundServiceAction> {
    override fun parse(buffer: ByteBuffer): ForegroundServiceAction {
      // Reading the tag advances the buffer to the first field, and the result is matched by
      // equality against newly built HTFlex values. An unknown tag throws
      // UnsupportedOperationException after the tag has already been consumed.
      return when(HTFlex.Parser.parse(buffer)) {
        HTFlex(0) -> {
          CreateServiceCompleted
        }
        HTFlex(1) -> {
          FailureDuringStoppingService(AndroidError.Parser.parse(buffer))
        }
        HTFlex(2) -> {
          ServiceStartedWithNullIntent
        }
        HTFlex(3) -> {
          // The HTOptional parser wraps the HTByteArray parser, so the optional's own encoding
          // decides whether a byte array follows.
          ServiceStartedWithUnexpectedInternalCallId(HTOptional.Parser(HTByteArray.Parser).parse(buffer))
        }
        HTFlex(4) -> {
          StartServiceCompleted(AndroidShellStartForegroundServiceInternalCallId.Parser.parse(buffer),
              HTResult.Parser(HTUnit.Parser, AndroidError.Parser).parse(buffer))
        }
        HTFlex(5) -> {
          StopServiceCompleted(AndroidShellStopForegroundServiceInternalCallId.Parser.parse(buffer))
        }
        else -> throw UnsupportedOperationException("Unknown tag for ForegroundServiceAction")
      }
    }
  }
}
