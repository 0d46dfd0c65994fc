/*
 * Builds one GraphQL query that fetches a trip's id, device id and destination by trip_id, and
 * turns the response into immutable value objects. Callers create the query through the
 * constructor or Builder. Both check trip_id and wrap it in Variables, whose map and marshaller
 * supply the variable that Data.$responseFields names as the getTrip argument. On a response,
 * responseFieldMapper hands back a Data.Mapper that descends Data, GetTrip, Destination and
 * Geometry. Each Mapper reads its class's $responseFields in array order and passes nested objects
 * to a child Mapper, and each marshaller writes the same entries back in the same order. Every
 * result class builds its toString text and hash once and then returns the cached value.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

/**
 * Query for the destination of one trip by trip_id.
 */
public final class GetTripDestinationQuery implements Query<GetTripDestinationQuery.Data, GetTripDestinationQuery.Data, GetTripDestinationQuery.Variables> {
  /**
   * The text sent as the query. Each selection set in it corresponds to one class below, and each
   * selected field has an entry under the same name in that class's $responseFields. A field added
   * only to this text is never read, because the Mappers read nothing but their own arrays.
   * __typename is selected at every level because every result class's constructor rejects a null
   * __typename.
   */
  public static final String OPERATION_DEFINITION = "query GetTripDestination($trip_id: String!) {\n"
      + "  getTrip(trip_id: $trip_id) {\n"
      + "    __typename\n"
      + "    trip_id\n"
      + "    device_id\n"
      + "    destination {\n"
      + "      __typename\n"
      + "      geometry {\n"
      + "        __typename\n"
      + "        coordinates\n"
      + "      }\n"
      + "      radius\n"
      + "      scheduled_at\n"
      + "      arrived_at\n"
      + "      exited_at\n"
      + "      address\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * queryDocument returns this same text with nothing appended, so the document sent and the
   * definition cannot drift apart.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance for every query object; the name it returns is the one written after query
   * in OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTripDestination";
    }
  };

  /**
   * Set once by the constructor and never replaced; variables() hands back this same instance
   * every time.
   */
  private final GetTripDestinationQuery.Variables variables;

  /**
   * Rejects a null trip_id before Variables is built, because the Variables constructor stores its
   * argument without any check.
   */
  public GetTripDestinationQuery(@Nonnull String trip_id) {
    Utils.checkNotNull(trip_id, "trip_id == null");
    variables = new GetTripDestinationQuery.Variables(trip_id);
  }

  @Override
  public String operationId() {
    // A constant identifier, the same for every instance whatever trip_id holds.
    return "dceccfb9b51f761cde37f6414f5bea115e1582097581d468e149c61ce4c87e85";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTripDestinationQuery.Data wrapData(GetTripDestinationQuery.Data data) {
    // Data is both the raw and the wrapped type, so the data passes through unchanged.
    return data;
  }

  @Override
  public GetTripDestinationQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetTripDestinationQuery.Data> responseFieldMapper() {
    // A new Data.Mapper on every call. Its field builds a GetTrip.Mapper, which builds a
    // Destination.Mapper, which builds a Geometry.Mapper, so the whole chain of mappers is created
    // each time.
    return new GetTripDestinationQuery.Data.Mapper();
  }

  /**
   * The Builder starts with trip_id unset, so build() throws unless trip_id(...) was called with a
   * non-null value first.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * Null until the setter runs, despite the annotation; the gap is caught only in build().
     */
    private @Nonnull String trip_id;

    Builder() {
    }

    /**
     * Stores the value unchecked and returns this for chaining; a later call overwrites an earlier
     * one.
     */
    public Builder trip_id(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      return this;
    }

    public GetTripDestinationQuery build() {
      // Fails here for an unset or null trip_id, before the constructor repeats the same check.
      Utils.checkNotNull(trip_id, "trip_id == null");
      return new GetTripDestinationQuery(trip_id);
    }
  }

  /**
   * Holds the single trip_id variable and exposes it two ways: valueMap for lookup by name and
   * marshaller for writing it into the request.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String trip_id;

    /**
     * transient leaves this map out of Java serialization, while trip_id itself stays in.
     * LinkedHashMap keeps insertion order, and the map only ever holds the one key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      // The key must equal the variableName in Data.$responseFields and the $trip_id in
      // OPERATION_DEFINITION; otherwise the getTrip argument refers to a name that is not in this
      // map.
      this.valueMap.put("trip_id", trip_id);
    }

    public @Nonnull String trip_id() {
      return trip_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so put or remove on it throws UnsupportedOperationException
      // and the stored variable cannot be changed from outside.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same name and value that valueMap holds, so both views of the variables
          // agree.
          writer.writeString("trip_id", trip_id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single entry for getTrip. Its argument map marks trip_id as taken from the operation
     * variable named trip_id rather than a literal. The true flag makes getTrip optional, which is
     * why the field below may be null.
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
     * Null until the first toString call; null works as the not-yet-built marker because the
     * concatenated text is never null.
     */
    private volatile String $toString;

    /**
     * Valid only after $hashCodeMemoized turns true. A separate flag is needed because any int,
     * including 0, can be a real hash.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetTrip getTrip) {
      this.getTrip = getTrip;
    }

    public @Nullable GetTrip getTrip() {
      return this.getTrip;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null getTrip is written as a null object, without calling any marshaller.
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
        // Two Data objects that both hold null getTrip are equal; otherwise GetTrip.equals
        // compares every field, down to the coordinate list.
        return ((this.getTrip == null) ? (that.getTrip == null) : this.getTrip.equals(that.getTrip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked case: with getTrip null, h = 1 × 1000003 = 1000003, and XOR with 0 leaves
        // 1000003, which is cached and returned from then on.
        int h = 1;
        h *= 1000003;
        h ^= (getTrip == null) ? 0 : getTrip.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created together with this mapper and reused for every getTrip object it reads.
       */
      final GetTrip.Mapper getTripFieldMapper = new GetTrip.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The inner reader runs only for a non-null getTrip object; a null in the response leaves
        // getTrip null, and Data is built around that null.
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
     * Read and written in this order: three required strings, then the optional destination
     * object. The marshaller and the Mapper index this array by position, so reordering it means
     * changing both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("destination", "destination", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String trip_id;

    final @Nonnull String device_id;

    final @Nullable Destination destination;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename, trip_id and device_id must be non-null and throw here otherwise; destination is
     * stored as given.
     */
    public GetTrip(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull String device_id, @Nullable Destination destination) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.destination = destination;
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

    public @Nullable Destination destination() {
      return this.destination;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], trip_id);
          writer.writeString($responseFields[2], device_id);
          // Writes a null object when destination is absent; otherwise Destination's marshaller
          // writes its seven entries nested under this key.
          writer.writeObject($responseFields[3], destination != null ? destination.marshaller() : null);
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
          + "destination=" + destination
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
        // The strings compare by content; destination compares null-safely and otherwise descends
        // into Destination.equals.
        return this.__typename.equals(that.__typename)
         && this.trip_id.equals(that.trip_id)
         && this.device_id.equals(that.device_id)
         && ((this.destination == null) ? (that.destination == null) : this.destination.equals(that.destination));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Mixes the four fields in declaration order, multiplying by 1000003 before each XOR. int
        // overflow wraps silently, so large or negative intermediate values are normal.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= trip_id.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= (destination == null) ? 0 : destination.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTrip> {
      /**
       * Built once per GetTrip.Mapper and reused for each destination it reads.
       */
      final Destination.Mapper destinationFieldMapper = new Destination.Mapper();

      @Override
      public GetTrip map(ResponseReader reader) {
        // Reads follow the array order. A null for any of these three strings gets past the reads
        // and fails in the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String trip_id = reader.readString($responseFields[1]);
        final String device_id = reader.readString($responseFields[2]);
        final Destination destination = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Destination>() {
          @Override
          public Destination read(ResponseReader reader) {
            return destinationFieldMapper.map(reader);
          }
        });
        return new GetTrip(__typename, trip_id, device_id, destination);
      }
    }
  }

  public static class Destination {
    /**
     * radius is a required Int. scheduled_at, arrived_at and exited_at are nullable AWSDATETIME
     * custom types held as String, and address is a nullable plain string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("radius", "radius", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("scheduled_at", "scheduled_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Geometry geometry;

    /**
     * A primitive, so a missing radius fails in the Mapper when the read value is unboxed, before
     * the constructor runs.
     */
    final int radius;

    final @Nullable String scheduled_at;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    final @Nullable String address;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Destination(@Nonnull String __typename, @Nonnull Geometry geometry, int radius, @Nullable String scheduled_at, @Nullable String arrived_at, @Nullable String exited_at, @Nullable String address) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      // No range check: any int, including a negative one, is stored.
      this.radius = radius;
      this.scheduled_at = scheduled_at;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
      this.address = address;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry geometry() {
      return this.geometry;
    }

    public int radius() {
      return this.radius;
    }

    public @Nullable String scheduled_at() {
      return this.scheduled_at;
    }

    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public @Nullable String address() {
      return this.address;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // geometry passed the constructor's null check, so its marshaller is called without a
          // null test.
          writer.writeObject($responseFields[1], geometry.marshaller());
          writer.writeInt($responseFields[2], radius);
          // The casts hold because entries 3 to 5 were built with forCustomType; an entry of
          // another kind at those indexes would throw ClassCastException here.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], scheduled_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], exited_at);
          writer.writeString($responseFields[6], address);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Destination{"
          + "__typename=" + __typename + ", "
          + "geometry=" + geometry + ", "
          + "radius=" + radius + ", "
          + "scheduled_at=" + scheduled_at + ", "
          + "arrived_at=" + arrived_at + ", "
          + "exited_at=" + exited_at + ", "
          + "address=" + address
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Destination) {
        Destination that = (Destination) o;
        // radius compares with ==, and the four nullable strings compare null-safely, so null
        // equals only null.
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry)
         && this.radius == that.radius
         && ((this.scheduled_at == null) ? (that.scheduled_at == null) : this.scheduled_at.equals(that.scheduled_at))
         && ((this.arrived_at == null) ? (that.arrived_at == null) : this.arrived_at.equals(that.arrived_at))
         && ((this.exited_at == null) ? (that.exited_at == null) : this.exited_at.equals(that.exited_at))
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        h *= 1000003;
        // radius is XORed in as the int itself rather than through a hash method.
        h ^= radius;
        h *= 1000003;
        h ^= (scheduled_at == null) ? 0 : scheduled_at.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : exited_at.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Destination> {
      /**
       * Built once per Destination.Mapper and reused.
       */
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Destination map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Geometry geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // readInt gives a boxed Integer, and assigning it to int unboxes it, so a null radius
        // throws NullPointerException and the whole response fails to map.
        final int radius = reader.readInt($responseFields[2]);
        // Each AWSDATETIME value comes back as the String these fields hold; null stays null.
        final String scheduled_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String address = reader.readString($responseFields[6]);
        return new Destination(__typename, geometry, radius, scheduled_at, arrived_at, exited_at, address);
      }
    }
  }

  /**
   * Coordinates of the destination, held as a required list of doubles.
   */
  public static class Geometry {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The list must be non-null, but an empty list passes.
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeList($responseFields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // Each element is cast to Double, so the list must hold only Double values.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry{"
          + "__typename=" + __typename + ", "
          + "coordinates=" + coordinates
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry) {
        Geometry that = (Geometry) o;
        // The lists compare element by element in order, so the same numbers in a different order
        // are not equal.
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry> {
      @Override
      public Geometry map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each element is read as a Double in response order. No length check is made, so the list
        // holds as many values as the response has.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry(__typename, coordinates);
      }
    }
  }
}
