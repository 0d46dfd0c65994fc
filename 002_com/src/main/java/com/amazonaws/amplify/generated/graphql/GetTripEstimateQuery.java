/*
 * Describes one GraphQL read that fetches a trip by its id, together with its ETA relevance status
 * and its estimated route, and maps the JSON reply into immutable value objects. A caller builds
 * the query with a non-null trip id, either directly or through Builder, and the id is kept in
 * Variables, whose marshaller writes it as the trip_id request variable. When a reply arrives, the
 * client asks responseFieldMapper for Data.Mapper, which walks the reply from the top down: Data,
 * then GetTrip, then Eta_relevance_data and Estimate, then Route, then Polyline. Each nested type
 * keeps a $responseFields array that its Mapper reads and its marshaller writes by the same
 * indices, so both arrays must stay in step with OPERATION_DEFINITION.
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

/**
 * Joins the parts the client needs to send the request (the fixed query text, the name, the
 * identifier and the variables) with the mapper it needs to read the reply. Data serves as both
 * the raw result type and the wrapped result type.
 */
public final class GetTripEstimateQuery implements Query<GetTripEstimateQuery.Data, GetTripEstimateQuery.Data, GetTripEstimateQuery.Variables> {
  /**
   * Query text sent with the request. Every field selected here needs a matching ResponseField
   * entry in the nested classes. __typename is selected on each object level because each mapper
   * reads it as a required string.
   */
  public static final String OPERATION_DEFINITION = "query GetTripEstimate($trip_id: String!) {\n"
      + "  getTrip(trip_id: $trip_id) {\n"
      + "    __typename\n"
      + "    trip_id\n"
      + "    device_id\n"
      + "    eta_relevance_data {\n"
      + "      __typename\n"
      + "      status\n"
      + "      reason\n"
      + "    }\n"
      + "    estimate {\n"
      + "      __typename\n"
      + "      route {\n"
      + "        __typename\n"
      + "        distance\n"
      + "        duration\n"
      + "        remaining_duration\n"
      + "        start_address\n"
      + "        end_address\n"
      + "        polyline {\n"
      + "          __typename\n"
      + "          coordinates\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Returned by queryDocument. The text is exactly the operation definition, with nothing
   * appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Static and shared by all instances, since the name does not depend on the variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTripEstimate";
    }
  };

  /**
   * Set once in the constructor and never replaced, so one query instance always sends the same
   * trip id.
   */
  private final GetTripEstimateQuery.Variables variables;

  /**
   * Checks the id before building Variables, so a query whose required $trip_id would be null is
   * never created.
   */
  public GetTripEstimateQuery(@Nonnull String trip_id) {
    Utils.checkNotNull(trip_id, "trip_id == null");
    variables = new GetTripEstimateQuery.Variables(trip_id);
  }

  @Override
  public String operationId() {
    // Fixed identifier returned unchanged for every instance, whatever trip id was given.
    return "dbd14d8712186964e302fea6fc0f62904b6ed3b58343bc99323396bdd84e4e8f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTripEstimateQuery.Data wrapData(GetTripEstimateQuery.Data data) {
    // Returns its argument unchanged, because the wrapped type is Data itself.
    return data;
  }

  @Override
  public GetTripEstimateQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetTripEstimateQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call. Each mapper builds its own child mappers in field
    // initializers, so no mapper state is shared between calls.
    return new Data.Mapper();
  }

  /**
   * Entry point for the builder style. The builder starts with no trip id set.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable helper that collects the trip id before build. The setter may be called several times,
   * and the last value wins.
   */
  public static final class Builder {
    /**
     * Stays null until trip_id(...) is called, despite the annotation. build checks it.
     */
    private @Nonnull String trip_id;

    Builder() {
    }

    public Builder trip_id(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      return this;
    }

    public GetTripEstimateQuery build() {
      // Throws if trip_id was never set or was set to null, so an incomplete builder never yields
      // a query.
      Utils.checkNotNull(trip_id, "trip_id == null");
      return new GetTripEstimateQuery(trip_id);
    }
  }

  /**
   * Holds the single request variable in two forms: the typed field for callers, and a name-keyed
   * map for code that reads variables by name.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String trip_id;

    /**
     * Insertion ordered, so the map view lists variables in declaration order. Marked transient,
     * so it is left out of default Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      // The key must equal the $trip_id name used in OPERATION_DEFINITION, or the map entry would
      // not match the query's variable.
      this.valueMap.put("trip_id", trip_id);
    }

    public @Nonnull String trip_id() {
      return trip_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map, so callers cannot add or remove variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variable under the same name used by the valueMap key and by the query's
          // $trip_id.
          writer.writeString("trip_id", trip_id);
        }
      };
    }
  }

  /**
   * Root of the reply. It holds the single getTrip field, which is null whenever the reply's
   * getTrip value is null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds getTrip's trip_id argument to the operation variable named trip_id,
     * rather than to a literal value. The true flag marks the field as optional, which matches the
     * nullable getTrip field.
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
     * Caches the text from the first toString call. It is volatile so that a value written by one
     * thread is visible to others.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is used so that a computed hash of 0 still counts as cached and is not
     * recomputed on every call.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * No check is done here, because a missing trip is a valid reply.
     */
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
          // Passes a null marshaller when getTrip is absent, so the field is written with a null
          // value instead of a nested object.
          writer.writeObject($responseFields[0], getTrip != null ? getTrip.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call, then reused. The cached text embeds getTrip's own toString
      // output.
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
        // Two Data objects are equal when both lack a trip, or when their trips are equal by
        // value.
        return ((this.getTrip == null) ? (that.getTrip == null) : this.getTrip.equals(that.getTrip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003, then XORs in the field hash. With getTrip null, the
        // result is 1 * 1000003 ^ 0 = 1000003.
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
       * Created once per Data.Mapper and reused for every getTrip object that this mapper reads.
       */
      final GetTrip.Mapper getTripFieldMapper = new GetTrip.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous object reader passes the reader it receives for the getTrip object to the
        // reused GetTrip mapper.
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

  /**
   * Trip object returned by getTrip. It has three required strings and two optional nested
   * objects.
   */
  public static class GetTrip {
    /**
     * The index order here is the contract shared by Mapper.map and marshaller, from index 0
     * (__typename) to index 4 (estimate). The boolean flags mark only eta_relevance_data and
     * estimate as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("eta_relevance_data", "eta_relevance_data", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("estimate", "estimate", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String trip_id;

    final @Nonnull String device_id;

    final @Nullable Eta_relevance_data eta_relevance_data;

    final @Nullable Estimate estimate;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Validates only the required strings. The nested objects are accepted as given.
     */
    public GetTrip(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull String device_id,
        @Nullable Eta_relevance_data eta_relevance_data, @Nullable Estimate estimate) {
      // Required strings are checked in declaration order. For example, a reply missing both
      // trip_id and device_id reports trip_id first.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.eta_relevance_data = eta_relevance_data;
      this.estimate = estimate;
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

    public @Nullable Eta_relevance_data eta_relevance_data() {
      return this.eta_relevance_data;
    }

    public @Nullable Estimate estimate() {
      return this.estimate;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], trip_id);
          writer.writeString($responseFields[2], device_id);
          // Each of the five fields is written in index order. A missing nested object is written
          // with a null marshaller, the same way Data writes a missing trip.
          writer.writeObject($responseFields[3], eta_relevance_data != null ? eta_relevance_data.marshaller() : null);
          writer.writeObject($responseFields[4], estimate != null ? estimate.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Nested objects add their own cached toString text to this string.
        $toString = "GetTrip{"
          + "__typename=" + __typename + ", "
          + "trip_id=" + trip_id + ", "
          + "device_id=" + device_id + ", "
          + "eta_relevance_data=" + eta_relevance_data + ", "
          + "estimate=" + estimate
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
        // Compares the required strings directly, because the constructor guarantees they are
        // non-null. The optional objects use a null-aware check.
        return this.__typename.equals(that.__typename)
         && this.trip_id.equals(that.trip_id)
         && this.device_id.equals(that.device_id)
         && ((this.eta_relevance_data == null) ? (that.eta_relevance_data == null) : this.eta_relevance_data.equals(that.eta_relevance_data))
         && ((this.estimate == null) ? (that.estimate == null) : this.estimate.equals(that.estimate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same multiply-then-XOR fold as Data, with one step per field in declaration
        // order. Every field compared in equals also feeds the hash, which keeps equal objects
        // hashing alike, and an absent nested object adds 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= trip_id.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= (eta_relevance_data == null) ? 0 : eta_relevance_data.hashCode();
        h *= 1000003;
        h ^= (estimate == null) ? 0 : estimate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetTrip> {
      /**
       * The child mappers are fields, so one GetTrip.Mapper reuses them for every trip it maps.
       */
      final Eta_relevance_data.Mapper eta_relevance_dataFieldMapper = new Eta_relevance_data.Mapper();

      final Estimate.Mapper estimateFieldMapper = new Estimate.Mapper();

      @Override
      public GetTrip map(ResponseReader reader) {
        // Reads by the same indices that the marshaller writes. A null value for any of the three
        // required strings makes the constructor below throw.
        final String __typename = reader.readString($responseFields[0]);
        final String trip_id = reader.readString($responseFields[1]);
        final String device_id = reader.readString($responseFields[2]);
        final Eta_relevance_data eta_relevance_data = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Eta_relevance_data>() {
          @Override
          public Eta_relevance_data read(ResponseReader reader) {
            return eta_relevance_dataFieldMapper.map(reader);
          }
        });
        final Estimate estimate = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Estimate>() {
          @Override
          public Estimate read(ResponseReader reader) {
            return estimateFieldMapper.map(reader);
          }
        });
        // Construction is where validation happens: a missing __typename, trip_id or device_id
        // throws here, while missing nested objects pass through as null.
        return new GetTrip(__typename, trip_id, device_id, eta_relevance_data, estimate);
      }
    }
  }

  /**
   * Status part of the trip, made of a required boolean flag and an optional text reason.
   */
  public static class Eta_relevance_data {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * A primitive, so it has no null state and always holds true or false once built.
     */
    final boolean status;

    final @Nullable String reason;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. reason may be null, and status cannot be null.
     */
    public Eta_relevance_data(@Nonnull String __typename, boolean status, @Nullable String reason) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.status = status;
      this.reason = reason;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public boolean status() {
      return this.status;
    }

    public @Nullable String reason() {
      return this.reason;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], status);
          writer.writeString($responseFields[2], reason);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Eta_relevance_data{"
          + "__typename=" + __typename + ", "
          + "status=" + status + ", "
          + "reason=" + reason
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Eta_relevance_data) {
        Eta_relevance_data that = (Eta_relevance_data) o;
        return this.__typename.equals(that.__typename)
         && this.status == that.status
         && ((this.reason == null) ? (that.reason == null) : this.reason.equals(that.reason));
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
        // Boolean.hashCode gives 1231 for true and 1237 for false. Multiplying by an odd constant
        // keeps distinct values distinct, so two objects that differ only in status get different
        // hashes.
        h ^= Boolean.valueOf(status).hashCode();
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Eta_relevance_data> {
      @Override
      public Eta_relevance_data map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readBoolean returns a boxed value. Unboxing it into the primitive throws
        // NullPointerException if the reply has no status.
        final boolean status = reader.readBoolean($responseFields[1]);
        // Optional, read as a plain string that may be null.
        final String reason = reader.readString($responseFields[2]);
        return new Eta_relevance_data(__typename, status, reason);
      }
    }
  }

  /**
   * Estimate wrapper whose only data field is a required route.
   */
  public static class Estimate {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route", "route", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Required, so a reply that has an estimate but no route fails in the constructor instead of
     * producing an estimate without a route.
     */
    final @Nonnull Route route;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are checked, so every built Estimate has a route.
     */
    public Estimate(@Nonnull String __typename, @Nonnull Route route) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.route = Utils.checkNotNull(route, "route == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Route route() {
      return this.route;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // route is guaranteed non-null by the constructor check, so its marshaller is called
          // directly without a null guard.
          writer.writeObject($responseFields[1], route.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Estimate{"
          + "__typename=" + __typename + ", "
          + "route=" + route
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Estimate) {
        Estimate that = (Estimate) o;
        return this.__typename.equals(that.__typename)
         && this.route.equals(that.route);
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
        // route's own hash already includes its polyline, so this hash covers the whole route
        // tree.
        h ^= route.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Estimate> {
      /**
       * Created once per Estimate.Mapper and reused for each route it reads.
       */
      final Route.Mapper routeFieldMapper = new Route.Mapper();

      @Override
      public Estimate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Route route = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Route>() {
          @Override
          public Route read(ResponseReader reader) {
            return routeFieldMapper.map(reader);
          }
        });
        // A null route read from the reply makes this constructor throw. The exception propagates
        // out through GetTrip.Mapper and Data.Mapper, so no Data is returned.
        return new Estimate(__typename, route);
      }
    }
  }

  /**
   * Route details: distance and duration as required ints, an optional remaining duration, two
   * addresses, and the polyline shape.
   */
  public static class Route {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("remaining_duration", "remaining_duration", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("start_address", "start_address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("end_address", "end_address", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("polyline", "polyline", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * distance and duration are primitive ints and must be present in the reply.
     * remaining_duration is boxed so that it can be null.
     */
    final int distance;

    final int duration;

    /**
     * Boxed Integer. A null value means the reply gave no remaining duration, which is different
     * from 0.
     */
    final @Nullable Integer remaining_duration;

    final @Nonnull String start_address;

    final @Nonnull String end_address;

    final @Nonnull Polyline polyline;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the reference fields only. The primitive ints cannot be null, and remaining_duration
     * is allowed to be null.
     */
    public Route(@Nonnull String __typename, int distance, int duration,
        @Nullable Integer remaining_duration, @Nonnull String start_address,
        @Nonnull String end_address, @Nonnull Polyline polyline) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.duration = duration;
      this.remaining_duration = remaining_duration;
      this.start_address = Utils.checkNotNull(start_address, "start_address == null");
      this.end_address = Utils.checkNotNull(end_address, "end_address == null");
      this.polyline = Utils.checkNotNull(polyline, "polyline == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int distance() {
      return this.distance;
    }

    public int duration() {
      return this.duration;
    }

    public @Nullable Integer remaining_duration() {
      return this.remaining_duration;
    }

    public @Nonnull String start_address() {
      return this.start_address;
    }

    public @Nonnull String end_address() {
      return this.end_address;
    }

    public @Nonnull Polyline polyline() {
      return this.polyline;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], distance);
          writer.writeInt($responseFields[2], duration);
          // The boxed value is passed as is, so a null remaining duration is written as null.
          writer.writeInt($responseFields[3], remaining_duration);
          writer.writeString($responseFields[4], start_address);
          writer.writeString($responseFields[5], end_address);
          writer.writeObject($responseFields[6], polyline.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Route{"
          + "__typename=" + __typename + ", "
          + "distance=" + distance + ", "
          + "duration=" + duration + ", "
          + "remaining_duration=" + remaining_duration + ", "
          + "start_address=" + start_address + ", "
          + "end_address=" + end_address + ", "
          + "polyline=" + polyline
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Route) {
        Route that = (Route) o;
        return this.__typename.equals(that.__typename)
         && this.distance == that.distance
         && this.duration == that.duration
         && ((this.remaining_duration == null) ? (that.remaining_duration == null) : this.remaining_duration.equals(that.remaining_duration))
         && this.start_address.equals(that.start_address)
         && this.end_address.equals(that.end_address)
         && this.polyline.equals(that.polyline);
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
        // int fields are XORed in directly, without calling a hash method. For example, a distance
        // of 0 leaves h unchanged at this step.
        h ^= distance;
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        // Both null and 0 contribute 0 here, because Integer.valueOf(0).hashCode() is 0. equals
        // still tells the two cases apart.
        h ^= (remaining_duration == null) ? 0 : remaining_duration.hashCode();
        h *= 1000003;
        h ^= start_address.hashCode();
        h *= 1000003;
        h ^= end_address.hashCode();
        h *= 1000003;
        h ^= polyline.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Route> {
      /**
       * Created once per Route.Mapper and reused for each polyline it reads.
       */
      final Polyline.Mapper polylineFieldMapper = new Polyline.Mapper();

      @Override
      public Route map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt returns a boxed Integer. Unboxing it into int throws NullPointerException when
        // distance or duration is absent.
        final int distance = reader.readInt($responseFields[1]);
        final int duration = reader.readInt($responseFields[2]);
        // Kept boxed, so a missing remaining_duration yields null without an error.
        final Integer remaining_duration = reader.readInt($responseFields[3]);
        final String start_address = reader.readString($responseFields[4]);
        final String end_address = reader.readString($responseFields[5]);
        final Polyline polyline = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Polyline>() {
          @Override
          public Polyline read(ResponseReader reader) {
            return polylineFieldMapper.map(reader);
          }
        });
        // A missing address or polyline throws here. A missing remaining duration does not.
        return new Route(__typename, distance, duration, remaining_duration, start_address, end_address, polyline);
      }
    }
  }

  /**
   * Route shape stored as a list of coordinate lists, where each inner list holds Double values
   * read from the reply.
   */
  public static class Polyline {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Outer list with one entry per point, where each point is itself a list of numbers. The
     * constructor requires the outer list but does not inspect the inner lists.
     */
    final @Nonnull List<List<Double>> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Polyline(@Nonnull String __typename, @Nonnull List<List<Double>> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Stores the given list reference. equals and hashCode follow the List contract, so two
      // polylines holding the same numbers in the same order are equal.
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<List<Double>> coordinates() {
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
              listItemWriter.writeDouble(value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Polyline{"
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
      if (o instanceof Polyline) {
        Polyline that = (Polyline) o;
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
        // List.hashCode combines element hashes in list order, which matches List.equals comparing
        // elements position by position.
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Polyline> {
      @Override
      public Polyline map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Uses two nested list readers. The outer one yields one inner list per point, and the
        // inner one reads each number as a Double.
        final List<List<Double>> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<List<Double>>() {
          @Override
          public List<Double> read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readList(new ResponseReader.ListReader<Double>() {
              @Override
              public Double read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readDouble();
              }
            });
          }
        });
        // A missing coordinates list makes the constructor throw, and that failure propagates
        // through the Route, Estimate and GetTrip mappers.
        return new Polyline(__typename, coordinates);
      }
    }
  }
}
