/*
 * Defines a GraphQL subscription to the events of one device, built for the Apollo runtime. A
 * caller builds it with an optional device_id, directly or through Builder, and Variables holds
 * that id as the single input of OPERATION_DEFINITION. Each incoming payload is parsed by
 * responseFieldMapper into a Data holding one SubscribeToDeviceEvent, read field by field through
 * the $responseFields tables. The marshallers write the same fields back out in the same order.
 * Both value classes are immutable, so their toString and hashCode results are computed once and
 * cached.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

public final class SubscribeToDeviceEventSubscription implements Subscription<SubscribeToDeviceEventSubscription.Data, SubscribeToDeviceEventSubscription.Data, SubscribeToDeviceEventSubscription.Variables> {
  /**
   * This selection set must match SubscribeToDeviceEvent.$responseFields, because the mapper reads
   * only the fields listed in that array.
   */
  public static final String OPERATION_DEFINITION = "subscription SubscribeToDeviceEvent($device_id: String) {\n"
      + "  subscribeToDeviceEvent(device_id: $device_id) {\n"
      + "    __typename\n"
      + "    data\n"
      + "    device_id\n"
      + "    recorded_at\n"
      + "    type\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SubscribeToDeviceEvent";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() returns the same instance for
   * the life of the operation.
   */
  private final SubscribeToDeviceEventSubscription.Variables variables;

  /**
   * A null device_id is accepted, and valueMap still carries the key with a null value.
   */
  public SubscribeToDeviceEventSubscription(@Nullable String device_id) {
          variables = new SubscribeToDeviceEventSubscription.Variables(device_id);
        }

  @Override
  public String operationId() {
    return "5f7039534b94f77f3e9bdd8765ffa590613d23a281645d245b7374fbdfacde94";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public SubscribeToDeviceEventSubscription.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * build() may be called without ever setting device_id, which gives the same operation as
   * passing null to the constructor.
   */
  public static final class Builder {
    private @Nullable String device_id;

    Builder() {
    }

    public Builder device_id(@Nullable String device_id) {
      this.device_id = device_id;
      return this;
    }

    public SubscribeToDeviceEventSubscription build() {
      return new SubscribeToDeviceEventSubscription(device_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nullable String device_id;

    /**
     * Kept in insertion order and marked transient, so Java serialization skips it. valueMap()
     * hands out a read-only view of it, not a copy.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String device_id) {
      this.device_id = device_id;
      this.valueMap.put("device_id", device_id);
    }

    public @Nullable String device_id() {
      return device_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same single variable that valueMap exposes, so both must change together if a
      // variable is added.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("device_id", device_id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {ResponseField.forObject("subscribeToDeviceEvent", "subscribeToDeviceEvent", new UnmodifiableMapBuilder<String, Object>(1)
    .put("device_id", new UnmodifiableMapBuilder<String, Object>(2)
    .put("kind", "Variable")
    .put("variableName", "device_id")
    .build())
    .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable SubscribeToDeviceEvent subscribeToDeviceEvent;

    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash, and without it a hash of 0 would be
     * recomputed on every call. The fields are volatile so the cached value is shared across
     * threads, and a race only makes two threads compute the same number.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable SubscribeToDeviceEvent subscribeToDeviceEvent) {
      this.subscribeToDeviceEvent = subscribeToDeviceEvent;
    }

    public @Nullable SubscribeToDeviceEvent subscribeToDeviceEvent() {
      return this.subscribeToDeviceEvent;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the object when no event is held, so a null event round-trips.
          writer.writeObject($responseFields[0], subscribeToDeviceEvent != null ? subscribeToDeviceEvent.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "subscribeToDeviceEvent=" + subscribeToDeviceEvent
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.subscribeToDeviceEvent == null) ? (that.subscribeToDeviceEvent == null) : this.subscribeToDeviceEvent.equals(that.subscribeToDeviceEvent);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null event the result is 1 * 1000003 ^ 0 = 1000003. Otherwise the event's hash is
        // XORed into 1000003.
        h ^= (subscribeToDeviceEvent == null) ? 0 : subscribeToDeviceEvent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SubscribeToDeviceEvent.Mapper subscribeToDeviceEventFieldMapper = new SubscribeToDeviceEvent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final SubscribeToDeviceEvent subscribeToDeviceEvent = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SubscribeToDeviceEvent>() {
          @Override
          public SubscribeToDeviceEvent read(ResponseReader reader) {
            return subscribeToDeviceEventFieldMapper.map(reader);
          }
        });
        return new Data(subscribeToDeviceEvent);
      }
    }
  }

  public static class SubscribeToDeviceEvent {
    /**
     * The index order is a contract, because marshaller and Mapper address these entries by
     * position (0 __typename, 1 data, 2 device_id, 3 recorded_at, 4 type). Reordering the array
     * without updating both would swap fields. The false/true flags give which fields may be null.
     * data and recorded_at are custom scalars that this class keeps as plain strings.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
      ,ResponseField.forCustomType("data", "data", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
      ,ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList())
      ,ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
      ,ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    final @Nullable String data;

    final @Nonnull String device_id;

    final @Nonnull String recorded_at;

    final @Nullable String type;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SubscribeToDeviceEvent(@Nonnull String __typename, @Nullable String data,
        @Nonnull String device_id, @Nonnull String recorded_at, @Nullable String type) {
      // A missing __typename, device_id or recorded_at throws a NullPointerException with the
      // given message, so a partial payload never yields an instance. data and type may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.data = data;
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.type = type;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String data() {
      return this.data;
    }

    public @Nonnull String device_id() {
      return this.device_id;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nullable String type() {
      return this.type;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField makes the writer treat these fields as custom scalars
          // rather than plain strings.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], data);
          writer.writeString($responseFields[2], device_id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], recorded_at);
          writer.writeString($responseFields[4], type);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SubscribeToDeviceEvent{"
          + "__typename=" + __typename + ", "
          + "data=" + data + ", "
          + "device_id=" + device_id + ", "
          + "recorded_at=" + recorded_at + ", "
          + "type=" + type
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscribeToDeviceEvent) {
        SubscribeToDeviceEvent that = (SubscribeToDeviceEvent) o;
        // The required fields are compared directly because the constructor guarantees they are
        // non-null, so only data and type need null checks.
        return this.__typename.equals(that.__typename)
         && ((this.data == null) ? (that.data == null) : this.data.equals(that.data))
         && this.device_id.equals(that.device_id)
         && this.recorded_at.equals(that.recorded_at)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is folded in by multiplying by 1000003 and XORing its hash, with null counted
        // as 0. Equal objects have equal field hashes, so the result stays consistent with equals.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (data == null) ? 0 : data.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscribeToDeviceEvent> {
      @Override
      public SubscribeToDeviceEvent map(ResponseReader reader) {
        // Reads fields in the same index order as $responseFields. A required field absent from
        // the payload comes back null here, and the constructor then throws.
        final String __typename = reader.readString($responseFields[0]);
        final String data = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String device_id = reader.readString($responseFields[2]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String type = reader.readString($responseFields[4]);
        return new SubscribeToDeviceEvent(__typename, data, device_id, recorded_at, type);
      }
    }
  }
}
