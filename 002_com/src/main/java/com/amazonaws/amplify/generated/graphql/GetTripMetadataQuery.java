/*
 * Defines a GraphQL query that fetches one trip by its trip_id and turns the reply into immutable
 * Java objects for the Apollo client. A caller creates the query, directly or through Builder,
 * with a required trip_id. That value is kept in Variables, and the Variables marshaller writes it
 * into the request. When a reply arrives, the client asks responseFieldMapper for a Data.Mapper,
 * which reads the getTrip object through GetTrip.Mapper. The ResponseField arrays in Data and
 * GetTrip fix the field names and order, and both the mappers and the marshallers index into those
 * arrays.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

public final class GetTripMetadataQuery implements Query<GetTripMetadataQuery.Data, GetTripMetadataQuery.Data, GetTripMetadataQuery.Variables> {
  /**
   * The fields selected here must match GetTrip's $responseFields, because the reply is read back
   * by those same names.
   */
  public static final String OPERATION_DEFINITION = "query GetTripMetadata($trip_id: String!) {\n"
      + "  getTrip(trip_id: $trip_id) {\n"
      + "    __typename\n"
      + "    trip_id\n"
      + "    device_id\n"
      + "    metadata\n"
      + "  }\n"
      + "}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTripMetadata";
    }
  };

  private final GetTripMetadataQuery.Variables variables;

  /**
   * A null trip_id is rejected at once, so every query carries a non-null variable.
   */
  public GetTripMetadataQuery(@Nonnull String trip_id) {
    Utils.checkNotNull(trip_id, "trip_id == null");
    variables = new GetTripMetadataQuery.Variables(trip_id);
  }

  @Override
  public String operationId() {
    // Fixed identifier for this operation; it is returned as is and does not depend on the trip_id
    // passed in.
    return "21e616920ea91a6f88871c979e9d95a58a6a36c3cd79b1152c0b167d16150c35";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTripMetadataQuery.Data wrapData(GetTripMetadataQuery.Data data) {
    // The wrapped type is Data itself, so the parsed Data is returned unchanged.
    return data;
  }

  @Override
  public GetTripMetadataQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetTripMetadataQuery.Data> responseFieldMapper() {
    // Each call builds a fresh mapper, and each mapper holds its own nested GetTrip mapper.
    return new GetTripMetadataQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * Stays null until trip_id(...) is called; build() then throws through checkNotNull.
     */
    private @Nonnull String trip_id;

    Builder() {
    }

    /**
     * The setter does not check for null; that check is left to build().
     */
    public Builder trip_id(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      return this;
    }

    public GetTripMetadataQuery build() {
      Utils.checkNotNull(trip_id, "trip_id == null");
      return new GetTripMetadataQuery(trip_id);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String trip_id;

    /**
     * Marked transient so it is left out of Java serialization; it holds the single "trip_id"
     * entry that valueMap() exposes.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      this.valueMap.put("trip_id", trip_id);
    }

    public @Nonnull String trip_id() {
      return trip_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the variables sent with the query.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes trip_id under the same name the operation declares as $trip_id.
          writer.writeString("trip_id", trip_id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The one field, getTrip, binds its trip_id argument to the query variable trip_id rather than
     * to a literal; the true flag marks the field optional, so a reply with no trip leaves getTrip
     * null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getTrip", "getTrip", new UnmodifiableMapBuilder<String, Object>(1)
        .put("trip_id", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "trip_id")
      .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable GetTrip getTrip;

    /**
     * Lazily filled caches; the fields they derive from are final, so a second computation by
     * another thread gives the same result.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetTrip getTrip) {
      this.getTrip = getTrip;
    }

    public @Nullable GetTrip getTrip() {
      return this.getTrip;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null when there is no trip, so the output mirrors a missing getTrip.
          writer.writeObject($responseFields[0], getTrip != null ? getTrip.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getTrip=" + getTrip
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
        // Two Data objects are equal when both have no trip or when their trips are equal.
        return ((this.getTrip == null) ? (that.getTrip == null) : this.getTrip.equals(that.getTrip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is used because 0 can be a real hash value; for example, with getTrip
      // null, h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getTrip == null) ? 0 : getTrip.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final GetTrip.Mapper getTripFieldMapper = new GetTrip.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader is passed on to the shared GetTrip mapper, which builds the trip
        // object from it.
        final GetTrip getTrip = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetTrip>() {
          @Override
          public GetTrip read(ResponseReader reader) {
            return getTripFieldMapper.map(reader);
          }
        });
        return new Data(getTrip);
      }
    }
  }

  public static class GetTrip {
    /**
     * Order matters: the marshaller and Mapper read this array by index 0 to 3. Only metadata is
     * nullable, and it is read as the AWSJSON custom type into a String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String trip_id;

    final @Nonnull String device_id;

    final @Nullable String metadata;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public GetTrip(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull String device_id,
        @Nullable String metadata) {
      // The three required fields throw as soon as one is null, so a GetTrip never holds a missing
      // required value.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.metadata = metadata;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String trip_id() {
      return this.trip_id;
    }

    public @Nonnull String device_id() {
      return this.device_id;
    }

    public @Nullable String metadata() {
      return this.metadata;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], trip_id);
          writer.writeString($responseFields[2], device_id);
          // The cast is needed because writeCustom takes a CustomTypeField, and index 3 was
          // created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], metadata);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetTrip{"
          + "__typename=" + __typename + ", "
          + "trip_id=" + trip_id + ", "
          + "device_id=" + device_id + ", "
          + "metadata=" + metadata
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetTrip) {
        GetTrip that = (GetTrip) o;
        return this.__typename.equals(that.__typename)
         && this.trip_id.equals(that.trip_id)
         && this.device_id.equals(that.device_id)
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as Data.hashCode: multiply by 1000003, then XOR in each field in
      // declaration order; a null metadata adds 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= trip_id.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTrip> {
      @Override
      public GetTrip map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String trip_id = reader.readString($responseFields[1]);
        final String device_id = reader.readString($responseFields[2]);
        // Metadata arrives as a String through the AWSJSON custom type; when it is missing it is
        // null, which the constructor allows.
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        return new GetTrip(__typename, trip_id, device_id, metadata);
      }
    }
  }
}
