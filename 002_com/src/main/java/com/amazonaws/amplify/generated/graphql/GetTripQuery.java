/*
 * Builds one GraphQL query that fetches a whole trip record by trip_id and turns the response into
 * a tree of immutable value classes. The query object holds only Variables with the single
 * trip_id. responseFieldMapper returns Data.Mapper, which reads getTrip and passes each nested
 * object to the Mapper of its class: geofences, trip summary, markers, views, destination, ETA
 * data and estimate. Marker data is polymorphic: Data1.Mapper tries three inline fragments keyed
 * on __typename and fills the one that matches. Each class's marshaller writes its fields in the
 * order of its $responseFields array, and its Mapper reads them in that same order. The array, the
 * reads, the writes and OPERATION_DEFINITION therefore have to change together.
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.ActivityType;
import type.CustomType;
import type.GEOMETRYTYPE;
import type.MarkerType;
import type.TripStatus;

/**
 * Query for a whole trip by trip_id: its times, status, metadata, views, destination and estimate, with its
 * geofences and summary in the shapes of GetTripGeofencesAndSummaryQuery.
 */
public final class GetTripQuery implements Query<GetTripQuery.Data, GetTripQuery.Data, GetTripQuery.Variables> {
  /**
   * Each selection set maps to one class in this file, and a shape selected in two places gets a
   * numbered twin: the geofence geometry is Geometry and Geometry3, route_to is Route_to and
   * Route_to1. The alias geofence_visit_duration: duration gives the geofence marker's duration
   * its own response key, so it does not share the key duration with DeviceStatusMarkerData's
   * duration in the same data object. The three ... on blocks are the inline fragments that Data1
   * reads conditionally.
   */
  public static final String OPERATION_DEFINITION = "query GetTrip($trip_id: String!) {\n"
      + "  getTrip(trip_id: $trip_id) {\n"
      + "    __typename\n"
      + "    trip_id\n"
      + "    device_id\n"
      + "    geofences {\n"
      + "      __typename\n"
      + "      geofence_id\n"
      + "      metadata\n"
      + "      geometry {\n"
      + "        __typename\n"
      + "        type\n"
      + "        center\n"
      + "        vertices\n"
      + "      }\n"
      + "      radius\n"
      + "      arrived_at\n"
      + "      exited_at\n"
      + "    }\n"
      + "    trip_summary {\n"
      + "      __typename\n"
      + "      distance\n"
      + "      duration\n"
      + "      started_at\n"
      + "      completed_at\n"
      + "      locations {\n"
      + "        __typename\n"
      + "        coordinates {\n"
      + "          __typename\n"
      + "          coordinate\n"
      + "          timestamp\n"
      + "        }\n"
      + "      }\n"
      + "      markers {\n"
      + "        __typename\n"
      + "        type\n"
      + "        data {\n"
      + "          __typename\n"
      + "          ... on GeofenceMarkerData {\n"
      + "            geofence_visit_duration: duration\n"
      + "            arrival {\n"
      + "              __typename\n"
      + "              location {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            exit {\n"
      + "              __typename\n"
      + "              location {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            geofence {\n"
      + "              __typename\n"
      + "              geofence_id\n"
      + "              radius\n"
      + "              arrived_at\n"
      + "              exited_at\n"
      + "              metadata\n"
      + "              geometry {\n"
      + "                __typename\n"
      + "                type\n"
      + "                center\n"
      + "                vertices\n"
      + "              }\n"
      + "            }\n"
      + "            route_to {\n"
      + "              __typename\n"
      + "              duration\n"
      + "              distance\n"
      + "              start_location {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "          }\n"
      + "          ... on TripMarkerData {\n"
      + "            recorded_at\n"
      + "            metadata\n"
      + "            location {\n"
      + "              __typename\n"
      + "              coordinates\n"
      + "            }\n"
      + "            route_to {\n"
      + "              __typename\n"
      + "              duration\n"
      + "              distance\n"
      + "              start_location {\n"
      + "                __typename\n"
      + "                recorded_at\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "          }\n"
      + "          ... on DeviceStatusMarkerData {\n"
      + "            distance\n"
      + "            duration\n"
      + "            reason\n"
      + "            value\n"
      + "            activity\n"
      + "            start {\n"
      + "              __typename\n"
      + "              recorded_at\n"
      + "              location {\n"
      + "                __typename\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            end {\n"
      + "              __typename\n"
      + "              recorded_at\n"
      + "              location {\n"
      + "                __typename\n"
      + "                geometry {\n"
      + "                  __typename\n"
      + "                  coordinates\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    started_at\n"
      + "    completed_at\n"
      + "    status\n"
      + "    metadata\n"
      + "    views {\n"
      + "      __typename\n"
      + "      embed_url\n"
      + "      share_url\n"
      + "    }\n"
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
   * Identical to OPERATION_DEFINITION; queryDocument returns it with nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * Returns GetTrip, the name after query in the definition; a nested result class also carries
   * that name.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetTrip";
    }
  };

  /**
   * The only per-instance state, built once in the constructor.
   */
  private final GetTripQuery.Variables variables;

  /**
   * Throws on a null trip_id before building Variables, whose constructor does not check it.
   */
  public GetTripQuery(@Nonnull String trip_id) {
    Utils.checkNotNull(trip_id, "trip_id == null");
    variables = new GetTripQuery.Variables(trip_id);
  }

  @Override
  public String operationId() {
    // A constant identifier returned for every instance, regardless of trip_id.
    return "472595ba0ff2ca584f1ad5ef992bf9c3b4bdf436ea7ef32028188951ce92c9b4";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetTripQuery.Data wrapData(GetTripQuery.Data data) {
    // Returns data unchanged, since the raw and wrapped types are both Data.
    return data;
  }

  @Override
  public GetTripQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetTripQuery.Data> responseFieldMapper() {
    // A new Data.Mapper per call. Constructing it builds the whole tree of nested mappers held in
    // Mapper fields, down to the Geometry classes.
    return new GetTripQuery.Data.Mapper();
  }

  /**
   * The Builder starts with trip_id unset, so build() fails unless trip_id(...) received a
   * non-null value.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private @Nonnull String trip_id;

    Builder() {
    }

    /**
     * Stored without a check and returns this for chaining; only build() validates it.
     */
    public Builder trip_id(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      return this;
    }

    public GetTripQuery build() {
      // Fails before the constructor repeats the same check, so an unset trip_id never produces a
      // query.
      Utils.checkNotNull(trip_id, "trip_id == null");
      return new GetTripQuery(trip_id);
    }
  }

  /**
   * Carries the trip_id variable that the Data.$responseFields argument map refers to by the name
   * trip_id.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String trip_id;

    /**
     * transient keeps the map out of Java serialization. After construction it holds exactly the
     * one trip_id entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String trip_id) {
      this.trip_id = trip_id;
      // The key must equal the variableName used in Data.$responseFields and the $trip_id in the
      // query text.
      this.valueMap.put("trip_id", trip_id);
    }

    public @Nonnull String trip_id() {
      return trip_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view: put or remove on it throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes trip_id under the same name as the map key, so both views agree.
          writer.writeString("trip_id", trip_id);
        }
      };
    }
  }

  /**
   * Root of the result, wrapping the optional getTrip object.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds getTrip's trip_id to the operation variable trip_id rather than to a
     * literal, and the true flag marks getTrip as nullable.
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
     * Null means the text has not been built yet; the built text is never null.
     */
    private volatile String $toString;

    /**
     * Meaningful only once $hashCodeMemoized is true; the separate flag exists because 0 is a
     * possible hash.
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
          // A null getTrip is written as a null object.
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
        // Null-safe: two nulls are equal; otherwise GetTrip.equals compares all thirteen trip
        // fields.
        return ((this.getTrip == null) ? (that.getTrip == null) : this.getTrip.equals(that.getTrip));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked case: with getTrip null the result is 1 × 1000003 = 1000003, and XOR with 0
        // leaves 1000003.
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
       * Created once with this mapper, and building it builds the nested mappers for geofences,
       * summary, views, destination, ETA data and estimate.
       */
      final GetTrip.Mapper getTripFieldMapper = new GetTrip.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // A null getTrip in the response leaves getTrip null without GetTrip.Mapper being called.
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
   * The trip itself. Its thirteen fields mirror the thirteen entries of $responseFields, and every
   * method below handles them in that same order.
   */
  public static class GetTrip {
    /**
     * Required: __typename, trip_id, device_id, started_at, status and views. Nullable: geofences,
     * trip_summary, completed_at, metadata, destination, eta_relevance_data and estimate. status
     * travels as a plain string and becomes a TripStatus in the Mapper. metadata is AWSJSON and
     * the two timestamps are AWSDATETIME, all held as String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("geofences", "geofences", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("trip_summary", "trip_summary", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("started_at", "started_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("views", "views", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("destination", "destination", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("eta_relevance_data", "eta_relevance_data", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("estimate", "estimate", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String trip_id;

    final @Nonnull String device_id;

    /**
     * When present, each element is a Geofence mapped by the shared Geofence.Mapper, in response
     * order.
     */
    final @Nullable List<Geofence> geofences;

    final @Nullable Trip_summary trip_summary;

    final @Nonnull String started_at;

    final @Nullable String completed_at;

    /**
     * An enum rather than the raw string: the Mapper converts with TripStatus.valueOf and the
     * marshaller writes name(), so the round trip keeps the constant.
     */
    final @Nonnull TripStatus status;

    final @Nullable String metadata;

    final @Nonnull Views views;

    final @Nullable Destination destination;

    final @Nullable Eta_relevance_data eta_relevance_data;

    final @Nullable Estimate estimate;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Six arguments are null-checked and the seven nullable ones are stored as given. The
     * parameter order matches both the Mapper's final call and the array order.
     */
    public GetTrip(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull String device_id, @Nullable List<Geofence> geofences, @Nullable Trip_summary trip_summary, @Nonnull String started_at, @Nullable String completed_at, @Nonnull TripStatus status, @Nullable String metadata, @Nonnull Views views, @Nullable Destination destination, @Nullable Eta_relevance_data eta_relevance_data, @Nullable Estimate estimate) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.geofences = geofences;
      this.trip_summary = trip_summary;
      this.started_at = Utils.checkNotNull(started_at, "started_at == null");
      this.completed_at = completed_at;
      this.status = Utils.checkNotNull(status, "status == null");
      this.metadata = metadata;
      this.views = Utils.checkNotNull(views, "views == null");
      this.destination = destination;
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

    public @Nullable List<Geofence> geofences() {
      return this.geofences;
    }

    public @Nullable Trip_summary trip_summary() {
      return this.trip_summary;
    }

    public @Nonnull String started_at() {
      return this.started_at;
    }

    public @Nullable String completed_at() {
      return this.completed_at;
    }

    public @Nonnull TripStatus status() {
      return this.status;
    }

    public @Nullable String metadata() {
      return this.metadata;
    }

    public @Nonnull Views views() {
      return this.views;
    }

    public @Nullable Destination destination() {
      return this.destination;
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
          // Each element is cast to Geofence and written as a nested object through that
          // geofence's own marshaller.
          writer.writeList($responseFields[3], geofences, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Geofence) value).marshaller());
            }
          });
          // trip_summary, destination, eta_relevance_data and estimate are optional, so each is
          // written as a null object when absent; views is required and is called directly.
          writer.writeObject($responseFields[4], trip_summary != null ? trip_summary.marshaller() : null);
          // Entries 5, 6 and 8 were built with forCustomType, which is what lets these three casts
          // to CustomTypeField succeed.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], started_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], completed_at);
          // status is required, so name() is called without a null test; the name written is one
          // TripStatus.valueOf accepts on reading.
          writer.writeString($responseFields[7], status.name());
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], metadata);
          writer.writeObject($responseFields[9], views.marshaller());
          writer.writeObject($responseFields[10], destination != null ? destination.marshaller() : null);
          writer.writeObject($responseFields[11], eta_relevance_data != null ? eta_relevance_data.marshaller() : null);
          writer.writeObject($responseFields[12], estimate != null ? estimate.marshaller() : null);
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
          + "geofences=" + geofences + ", "
          + "trip_summary=" + trip_summary + ", "
          + "started_at=" + started_at + ", "
          + "completed_at=" + completed_at + ", "
          + "status=" + status + ", "
          + "metadata=" + metadata + ", "
          + "views=" + views + ", "
          + "destination=" + destination + ", "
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
        // Required fields compare directly, and optional ones use the null-safe form, so two trips
        // differ if one has a value the other lacks. geofences compares the two lists element by
        // element in order.
        return this.__typename.equals(that.__typename)
         && this.trip_id.equals(that.trip_id)
         && this.device_id.equals(that.device_id)
         && ((this.geofences == null) ? (that.geofences == null) : this.geofences.equals(that.geofences))
         && ((this.trip_summary == null) ? (that.trip_summary == null) : this.trip_summary.equals(that.trip_summary))
         && this.started_at.equals(that.started_at)
         && ((this.completed_at == null) ? (that.completed_at == null) : this.completed_at.equals(that.completed_at))
         && this.status.equals(that.status)
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.views.equals(that.views)
         && ((this.destination == null) ? (that.destination == null) : this.destination.equals(that.destination))
         && ((this.eta_relevance_data == null) ? (that.eta_relevance_data == null) : this.eta_relevance_data.equals(that.eta_relevance_data))
         && ((this.estimate == null) ? (that.estimate == null) : this.estimate.equals(that.estimate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Thirteen multiply-then-XOR steps in field order. Each optional field adds 0 when null,
        // and int overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= trip_id.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= (geofences == null) ? 0 : geofences.hashCode();
        h *= 1000003;
        h ^= (trip_summary == null) ? 0 : trip_summary.hashCode();
        h *= 1000003;
        h ^= started_at.hashCode();
        h *= 1000003;
        h ^= (completed_at == null) ? 0 : completed_at.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= views.hashCode();
        h *= 1000003;
        h ^= (destination == null) ? 0 : destination.hashCode();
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
       * The six child mappers are built once per GetTrip.Mapper and reused for every object they
       * read; the Geofence one serves every element of the list.
       */
      final Geofence.Mapper geofencesFieldMapper = new Geofence.Mapper();

      final Trip_summary.Mapper trip_summaryFieldMapper = new Trip_summary.Mapper();

      final Views.Mapper viewsFieldMapper = new Views.Mapper();

      final Destination.Mapper destinationFieldMapper = new Destination.Mapper();

      final Eta_relevance_data.Mapper eta_relevance_dataFieldMapper = new Eta_relevance_data.Mapper();

      final Estimate.Mapper estimateFieldMapper = new Estimate.Mapper();

      @Override
      public GetTrip map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String trip_id = reader.readString($responseFields[1]);
        final String device_id = reader.readString($responseFields[2]);
        // readList walks the geofences array, and for each element readObject hands a reader for
        // that element to the shared Geofence.Mapper.
        final List<Geofence> geofences = reader.readList($responseFields[3], new ResponseReader.ListReader<Geofence>() {
          @Override
          public Geofence read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Geofence>() {
              @Override
              public Geofence read(ResponseReader reader) {
                return geofencesFieldMapper.map(reader);
              }
            });
          }
        });
        // A null trip_summary leaves the variable null; otherwise Trip_summary.Mapper reads the
        // whole summary, including every marker.
        final Trip_summary trip_summary = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Trip_summary>() {
          @Override
          public Trip_summary read(ResponseReader reader) {
            return trip_summaryFieldMapper.map(reader);
          }
        });
        // Both AWSDATETIME values come back as String. A null started_at gets through this read
        // and fails in the constructor.
        final String started_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String completed_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final TripStatus status;
        // status is read as text first. A null string becomes a null status, which the constructor
        // then rejects. Text naming no TripStatus constant makes valueOf throw
        // IllegalArgumentException, and mapping of the response stops.
        String statusStr = reader.readString($responseFields[7]);
        status = statusStr == null ? null : TripStatus.valueOf(statusStr);
        // The AWSJSON value is kept as its String form; nothing here parses it.
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        // views is required, so a null object in the response ends in the constructor's null
        // check.
        final Views views = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Views>() {
          @Override
          public Views read(ResponseReader reader) {
            return viewsFieldMapper.map(reader);
          }
        });
        final Destination destination = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<Destination>() {
          @Override
          public Destination read(ResponseReader reader) {
            return destinationFieldMapper.map(reader);
          }
        });
        final Eta_relevance_data eta_relevance_data = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Eta_relevance_data>() {
          @Override
          public Eta_relevance_data read(ResponseReader reader) {
            return eta_relevance_dataFieldMapper.map(reader);
          }
        });
        final Estimate estimate = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Estimate>() {
          @Override
          public Estimate read(ResponseReader reader) {
            return estimateFieldMapper.map(reader);
          }
        });
        // Arguments in the constructor's parameter order, which is also the $responseFields order.
        return new GetTrip(__typename, trip_id, device_id, geofences, trip_summary, started_at, completed_at, status, metadata, views, destination, eta_relevance_data, estimate);
      }
    }
  }

  /**
   * Geofence as listed directly under getTrip. It has the same fields as Geofence1 but selected in
   * a different order, so the two arrays are indexed differently.
   */
  public static class Geofence {
    /**
     * metadata uses the AWSJSON custom type and arrived_at/exited_at use AWSDATETIME; all three
     * are held as String. geometry is the only required object here.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    final @Nonnull String geofence_id;

    final @Nullable String metadata;

    final @Nonnull Geometry geometry;

    /**
     * Boxed so a missing radius can be held as null, unlike the int radius of Destination.
     */
    final @Nullable Integer radius;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    /**
     * The three cache fields are volatile, so a value stored by one thread is visible to later
     * reads in another.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename, geofence_id and geometry are required. metadata, radius and the two timestamps
     * may be null.
     */
    public Geofence(@Nonnull String __typename, @Nonnull String geofence_id,
        @Nullable String metadata, @Nonnull Geometry geometry, @Nullable Integer radius,
        @Nullable String arrived_at, @Nullable String exited_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String geofence_id() {
      return this.geofence_id;
    }

    public @Nullable String metadata() {
      return this.metadata;
    }

    public @Nonnull Geometry geometry() {
      return this.geometry;
    }

    public @Nullable Integer radius() {
      return this.radius;
    }

    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Entries are written in array order, two required strings first.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], geofence_id);
          // These casts hold only because entries 2, 5 and 6 were built with forCustomType.
          // Putting another kind of entry at those indexes throws ClassCastException here and in
          // the mapper.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], metadata);
          // geometry passed the constructor's null check, so its marshaller is called without a
          // null test.
          writer.writeObject($responseFields[3], geometry.marshaller());
          // radius is a nullable Integer, so writeInt receives null directly and writes a null
          // value.
          writer.writeInt($responseFields[4], radius);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], exited_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built with a StringBuilder on the first call and then cached; the nested geometry
        // contributes its own cached text.
        StringBuilder builder = new StringBuilder();
        builder.append("Geofence{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("geofence_id=" + geofence_id + ", ");
        builder.append("metadata=" + metadata + ", ");
        builder.append("geometry=" + geometry + ", ");
        builder.append("radius=" + radius + ", ");
        builder.append("arrived_at=" + arrived_at + ", ");
        builder.append("exited_at=" + exited_at);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geofence) {
        Geofence that = (Geofence) o;
        // metadata, radius and the two timestamps compare null-safely. radius uses Integer.equals,
        // so two boxes holding 5 match even when they are different objects.
        return this.__typename.equals(that.__typename)
         && this.geofence_id.equals(that.geofence_id)
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.geometry.equals(that.geometry)
         && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius))
         && ((this.arrived_at == null) ? (that.arrived_at == null) : this.arrived_at.equals(that.arrived_at))
         && ((this.exited_at == null) ? (that.exited_at == null) : this.exited_at.equals(that.exited_at));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Seven steps, each multiplying by 1000003 before the XOR; the four optional fields add 0
        // when null.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= geofence_id.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : radius.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : exited_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geofence> {
      /**
       * One Geometry.Mapper per Geofence.Mapper. GetTrip.Mapper keeps a single Geofence.Mapper, so
       * every geofence in the list shares this one.
       */
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Geofence map(ResponseReader reader) {
        // Reads run in array order, starting with the two required strings; a null for either gets
        // through here and fails the constructor check.
        final String __typename = reader.readString($responseFields[0]);
        final String geofence_id = reader.readString($responseFields[1]);
        // The custom-type value comes back as String, the Java type this class uses for AWSJSON.
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final Geometry geometry = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // Kept boxed, so a null radius stays null instead of failing as an int would.
        final Integer radius = reader.readInt($responseFields[4]);
        // Both timestamps may be null and pass through as null.
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        // Arguments follow Geofence's own order, metadata before geometry, which differs from
        // Geofence1's order.
        return new Geofence(__typename, geofence_id, metadata, geometry, radius, arrived_at, exited_at);
      }
    }
  }

  /**
   * Shape of a geofence: a required type plus optional center and vertices lists of doubles.
   */
  public static class Geometry {
    /**
     * center and vertices are nullable. type is read as a plain string and converted to
     * GEOMETRYTYPE in the mapper.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * The enum form of the type string. Text naming no GEOMETRYTYPE constant fails in the Mapper
     * before this field is ever set.
     */
    final @Nonnull GEOMETRYTYPE type;

    /**
     * Optional list of doubles, stored as given with no length check.
     */
    final @Nullable List<Double> center;

    /**
     * Optional list of lists of doubles; the Mapper reads it with one list reader nested inside
     * another.
     */
    final @Nullable List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * type must be non-null; center and vertices are stored as given.
     */
    public Geometry(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type,
        @Nullable List<Double> center, @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.center = center;
      this.vertices = vertices;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull GEOMETRYTYPE type() {
      return this.type;
    }

    public @Nullable List<Double> center() {
      return this.center;
    }

    public @Nullable List<List<Double>> vertices() {
      return this.vertices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the enum constant's name, the same string valueOf accepts when reading, so a
          // write followed by a read gives back the same constant.
          writer.writeString($responseFields[1], type.name());
          // Each center element is cast to Double before it is written.
          writer.writeList($responseFields[2], center, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });
          writer.writeList($responseFields[3], vertices, new ResponseWriter.ListWriter() {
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
        // Built once and cached. Every inner vertices list is printed, so the text grows with the
        // number of vertices.
        StringBuilder builder = new StringBuilder();
        builder.append("Geometry{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("type=" + type + ", ");
        builder.append("center=" + center + ", ");
        builder.append("vertices=" + vertices);
        builder.append("}");
        $toString = builder.toString();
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
        // type is an enum, so equals is identity. center and vertices compare element by element,
        // in order, and null equals only null.
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && ((this.center == null) ? (that.center == null) : this.center.equals(that.center))
         && ((this.vertices == null) ? (that.vertices == null) : this.vertices.equals(that.vertices));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Four steps. A null center or vertices adds 0, while an empty list adds 1 under the List
        // hash contract, so missing and empty lists hash differently.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (center == null) ? 0 : center.hashCode();
        h *= 1000003;
        h ^= (vertices == null) ? 0 : vertices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry> {
      @Override
      public Geometry map(ResponseReader reader) {
        // __typename is read first, following array order, before the type conversion below.
        final String __typename = reader.readString($responseFields[0]);
        final GEOMETRYTYPE type;
        String typeStr = reader.readString($responseFields[1]);
        // An unrecognized type string makes GEOMETRYTYPE.valueOf throw IllegalArgumentException
        // and aborts mapping of the whole response. A null string passes through as null here and
        // is then rejected by the null check in the constructor.
        type = typeStr == null ? null : GEOMETRYTYPE.valueOf(typeStr);
        // A null center gives a null list; each element is read as a Double.
        final List<Double> center = reader.readList($responseFields[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // vertices is a list of lists. The outer reader maps each element through an inner list
        // reader of doubles, and a null outer value gives a null list.
        final List<List<Double>> vertices = reader.readList($responseFields[3], new ResponseReader.ListReader<List<Double>>() {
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
        return new Geometry(__typename, type, center, vertices);
      }
    }
  }

  /**
   * Summary of the trip: totals, time bounds, the recorded coordinates and the markers.
   */
  public static class Trip_summary {
    /**
     * distance and duration are non-null ints. started_at is required, while completed_at may be
     * null. locations and markers are both required.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("started_at", "started_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("completed_at", "completed_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("locations", "locations", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("markers", "markers", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Primitive int, so a value here is never null; the mapper fails before construction if the
     * response has none.
     */
    final int distance;

    /**
     * Primitive like distance, with no null state; its only check happens during unboxing in the
     * Mapper.
     */
    final int duration;

    /**
     * Required AWSDATETIME value held as its response string.
     */
    final @Nonnull String started_at;

    /**
     * Optional AWSDATETIME string; null is stored as given.
     */
    final @Nullable String completed_at;

    /**
     * Required wrapper holding the recorded Coordinate points.
     */
    final @Nonnull Locations locations;

    /**
     * Markers in response order. Each holds a type and polymorphic data, and an empty list is
     * allowed.
     */
    final @Nonnull List<Marker> markers;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * distance and duration are taken as ints without range checks, so negative values pass
     * through.
     */
    public Trip_summary(@Nonnull String __typename, int distance, int duration,
        @Nonnull String started_at, @Nullable String completed_at, @Nonnull Locations locations,
        @Nonnull List<Marker> markers) {
      // Four of the seven arguments are checked. The two ints cannot be null, and completed_at may
      // be.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.duration = duration;
      this.started_at = Utils.checkNotNull(started_at, "started_at == null");
      this.completed_at = completed_at;
      this.locations = Utils.checkNotNull(locations, "locations == null");
      this.markers = Utils.checkNotNull(markers, "markers == null");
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

    public @Nonnull String started_at() {
      return this.started_at;
    }

    public @Nullable String completed_at() {
      return this.completed_at;
    }

    public @Nonnull Locations locations() {
      return this.locations;
    }

    public @Nonnull List<Marker> markers() {
      return this.markers;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The int is boxed for writeInt and is never written as null.
          writer.writeInt($responseFields[1], distance);
          writer.writeInt($responseFields[2], duration);
          // Entries 3 and 4 were built with forCustomType, which is what the two casts rely on.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], started_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], completed_at);
          // locations is required, so its marshaller is called without a null check.
          writer.writeObject($responseFields[5], locations.marshaller());
          // Each marker is cast to Marker and written as a nested object, which in turn writes its
          // data object and its fragment view.
          writer.writeList($responseFields[6], markers, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Marker) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once. locations and markers print in full, so the text grows with the size of the
        // trip.
        StringBuilder builder = new StringBuilder();
        builder.append("Trip_summary{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("distance=" + distance + ", ");
        builder.append("duration=" + duration + ", ");
        builder.append("started_at=" + started_at + ", ");
        builder.append("completed_at=" + completed_at + ", ");
        builder.append("locations=" + locations + ", ");
        builder.append("markers=" + markers);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Trip_summary) {
        Trip_summary that = (Trip_summary) o;
        // The ints are compared with ==. markers is compared in order, so the same markers in a
        // different order are not equal.
        return this.__typename.equals(that.__typename)
         && this.distance == that.distance
         && this.duration == that.duration
         && this.started_at.equals(that.started_at)
         && ((this.completed_at == null) ? (that.completed_at == null) : this.completed_at.equals(that.completed_at))
         && this.locations.equals(that.locations)
         && this.markers.equals(that.markers);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Seven steps in field order. started_at, locations and markers are required and are
        // hashed without null tests, while completed_at adds 0 when null.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Primitive fields are XORed in directly rather than through hashCode(), which gives the
        // same result for an int. Example: if h were 1000003 at this point and distance were 1200,
        // the XOR would give 1001203.
        h ^= distance;
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= started_at.hashCode();
        h *= 1000003;
        h ^= (completed_at == null) ? 0 : completed_at.hashCode();
        h *= 1000003;
        h ^= locations.hashCode();
        h *= 1000003;
        // The markers hash runs over every marker and down into its data, so the first call can
        // walk the whole summary tree; later calls return the cached value.
        h ^= markers.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Locations mapper and one Marker mapper per Trip_summary mapper; the latter is reused for
     * every marker.
     */
    public static final class Mapper implements ResponseFieldMapper<Trip_summary> {
      final Locations.Mapper locationsFieldMapper = new Locations.Mapper();

      final Marker.Mapper markerFieldMapper = new Marker.Mapper();

      @Override
      public Trip_summary map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt hands back a boxed Integer, and assigning it to an int unboxes it. A null or
        // missing distance or duration therefore throws NullPointerException and fails the whole
        // response instead of defaulting to 0.
        final int distance = reader.readInt($responseFields[1]);
        final int duration = reader.readInt($responseFields[2]);
        // started_at is required and completed_at may be null. Both are AWSDATETIME values kept as
        // their response strings.
        final String started_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String completed_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // locations is required, so a null object reaches the constructor as null and throws
        // there.
        final Locations locations = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Locations>() {
          @Override
          public Locations read(ResponseReader reader) {
            return locationsFieldMapper.map(reader);
          }
        });
        // markers is required. An empty list is accepted; a null one is rejected by the
        // constructor.
        final List<Marker> markers = reader.readList($responseFields[6], new ResponseReader.ListReader<Marker>() {
          @Override
          public Marker read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Marker>() {
              @Override
              public Marker read(ResponseReader reader) {
                return markerFieldMapper.map(reader);
              }
            });
          }
        });
        // Construction comes last, so every nested read has already succeeded by the time the null
        // checks run.
        return new Trip_summary(__typename, distance, duration, started_at, completed_at, locations, markers);
      }
    }
  }

  /**
   * Wrapper around the required coordinates list.
   */
  public static class Locations {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Recorded points in response order. The list must be non-null but may be empty.
     */
    final @Nonnull List<Coordinate> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; an empty coordinates list is allowed.
     */
    public Locations(@Nonnull String __typename, @Nonnull List<Coordinate> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinates = Utils.checkNotNull(coordinates, "coordinates == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Coordinate> coordinates() {
      return this.coordinates;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is cast to Coordinate and written as a nested object through its own
          // marshaller.
          writer.writeList($responseFields[1], coordinates, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Coordinate) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The text includes every coordinate, so its size grows with the length of the list. It is
      // built once and kept.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Locations{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinates=" + coordinates);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Locations) {
        Locations that = (Locations) o;
        // coordinates compares element by element through Coordinate.equals, so order matters.
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Two steps: __typename, then the list hash, which itself combines the hash of every
        // Coordinate in order.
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

    public static final class Mapper implements ResponseFieldMapper<Locations> {
      /**
       * Shared by every coordinate the Mapper reads.
       */
      final Coordinate.Mapper coordinateFieldMapper = new Coordinate.Mapper();

      @Override
      public Locations map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Elements keep response order and are mapped through one shared Coordinate mapper.
        final List<Coordinate> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Coordinate>() {
          @Override
          public Coordinate read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Coordinate>() {
              @Override
              public Coordinate read(ResponseReader reader) {
                return coordinateFieldMapper.map(reader);
              }
            });
          }
        });
        return new Locations(__typename, coordinates);
      }
    }
  }

  /**
   * A single recorded point: a list of doubles plus a required AWSDATETIME timestamp kept as a
   * string.
   */
  public static class Coordinate {
    /**
     * All three fields are non-null. coordinate is a list whose length is not enforced here.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinate", "coordinate", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("timestamp", "timestamp", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * List of doubles taken directly from the response; the constructor checks only that it is
     * non-null.
     */
    final @Nonnull List<Double> coordinate;

    /**
     * Required AWSDATETIME value, held as its response string.
     */
    final @Nonnull String timestamp;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * None of the arguments may be null.
     */
    public Coordinate(@Nonnull String __typename, @Nonnull List<Double> coordinate,
        @Nonnull String timestamp) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.coordinate = Utils.checkNotNull(coordinate, "coordinate == null");
      this.timestamp = Utils.checkNotNull(timestamp, "timestamp == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull List<Double> coordinate() {
      return this.coordinate;
    }

    public @Nonnull String timestamp() {
      return this.timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is cast to Double, so the list must not contain other types.
          writer.writeList($responseFields[1], coordinate, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });
          // Written through the custom-type entry because entry 2 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Coordinate{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinate=" + coordinate + ", ");
        builder.append("timestamp=" + timestamp);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Coordinate) {
        Coordinate that = (Coordinate) o;
        // All three fields are required, so each compares directly with no null-safe form.
        return this.__typename.equals(that.__typename)
         && this.coordinate.equals(that.coordinate)
         && this.timestamp.equals(that.timestamp);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Three steps. For a fixed __typename and timestamp, the result depends only on the list's
        // values and their order.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // The list hash runs over its Doubles in order. Two lists with the same values in the same
        // order give the same hash.
        h ^= coordinate.hashCode();
        h *= 1000003;
        h ^= timestamp.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Coordinate> {
      @Override
      public Coordinate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list element is read as a Double; the list size is whatever the response holds.
        final List<Double> coordinate = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // Read after the list, in array order. A missing timestamp fails the constructor check.
        final String timestamp = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Coordinate(__typename, coordinate, timestamp);
      }
    }
  }

  /**
   * One trip marker: a MarkerType and polymorphic data whose concrete fields depend on data's
   * __typename.
   */
  public static class Marker {
    /**
     * type is sent as a string and converted to MarkerType in the mapper; data is a required
     * object.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("data", "data", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * The enum form of the type string, converted in the Mapper.
     */
    final @Nonnull MarkerType type;

    /**
     * Required wrapper whose as* views hold the fields specific to each marker kind.
     */
    final @Nonnull Data1 data;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three fields are required.
     */
    public Marker(@Nonnull String __typename, @Nonnull MarkerType type, @Nonnull Data1 data) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.data = Utils.checkNotNull(data, "data == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull MarkerType type() {
      return this.type;
    }

    public @Nonnull Data1 data() {
      return this.data;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // name() writes the enum constant as it is spelled in Java, which valueOf reads back.
          writer.writeString($responseFields[1], type.name());
          // The data object carries its own __typename plus the fields of its matching fragment
          // view.
          writer.writeObject($responseFields[2], data.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Marker{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("type=" + type + ", ");
        builder.append("data=" + data);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Marker) {
        Marker that = (Marker) o;
        // Comparing data descends into its fragment views, so two markers with equal type but
        // different fragment contents are not equal.
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && this.data.equals(that.data);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Three steps over __typename, type and data; data's hash covers whichever fragment view
        // is set.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= data.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Marker> {
      /**
       * Reused for every marker in the list.
       */
      final Data1.Mapper data1FieldMapper = new Data1.Mapper();

      @Override
      public Marker map(ResponseReader reader) {
        // Reads follow array order, so type is converted before data is read.
        final String __typename = reader.readString($responseFields[0]);
        final MarkerType type;
        String typeStr = reader.readString($responseFields[1]);
        // An unknown marker type string makes MarkerType.valueOf throw IllegalArgumentException
        // and fails the whole response. Null becomes null and is then rejected by the constructor.
        type = typeStr == null ? null : MarkerType.valueOf(typeStr);
        // data is required, so a null object ends in the constructor's null check.
        final Data1 data = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Data1>() {
          @Override
          public Data1 read(ResponseReader reader) {
            return data1FieldMapper.map(reader);
          }
        });
        return new Marker(__typename, type, data);
      }
    }
  }

  /**
   * Holds the marker data's __typename and at most one of three fragment views. Callers pick the
   * view by checking which as* accessor is non-null.
   */
  public static class Data1 {
    /**
     * Entries 1 to 3 are inline fragments keyed on __typename, each with one type condition. The
     * three conditions name different types, so at most one as* field is set for any marker. A
     * data object of any other type keeps only __typename, and all three views stay null.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("GeofenceMarkerData")), ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("TripMarkerData")), ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("DeviceStatusMarkerData"))};

    /**
     * The data object's own type name, kept whatever the fragments yield; the as* fields are
     * filled at read time by comparing against it.
     */
    final @Nonnull String __typename;

    /**
     * Filled only when the data object's __typename is GeofenceMarkerData.
     */
    final @Nullable AsGeofenceMarkerData asGeofenceMarkerData;

    /**
     * Filled only when the data object's __typename is TripMarkerData.
     */
    final @Nullable AsTripMarkerData asTripMarkerData;

    /**
     * Filled only when the data object's __typename is DeviceStatusMarkerData.
     */
    final @Nullable AsDeviceStatusMarkerData asDeviceStatusMarkerData;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. Any combination of fragment views is accepted, including all
     * three null.
     */
    public Data1(@Nonnull String __typename, @Nullable AsGeofenceMarkerData asGeofenceMarkerData,
        @Nullable AsTripMarkerData asTripMarkerData,
        @Nullable AsDeviceStatusMarkerData asDeviceStatusMarkerData) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.asGeofenceMarkerData = asGeofenceMarkerData;
      this.asTripMarkerData = asTripMarkerData;
      this.asDeviceStatusMarkerData = asDeviceStatusMarkerData;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable AsGeofenceMarkerData asGeofenceMarkerData() {
      return this.asGeofenceMarkerData;
    }

    public @Nullable AsTripMarkerData asTripMarkerData() {
      return this.asTripMarkerData;
    }

    public @Nullable AsDeviceStatusMarkerData asDeviceStatusMarkerData() {
      return this.asDeviceStatusMarkerData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fragment fields are written into this same writer, not into a nested object, because
          // in the response they sit beside __typename in one object. A null fragment view writes
          // nothing.
          writer.writeString($responseFields[0], __typename);
          final AsGeofenceMarkerData $asGeofenceMarkerData = asGeofenceMarkerData;
          if ($asGeofenceMarkerData != null) {
            // The view writes its own __typename and fields into this same writer, beside the
            // __typename written above.
            $asGeofenceMarkerData.marshaller().marshal(writer);
          }
          final AsTripMarkerData $asTripMarkerData = asTripMarkerData;
          if ($asTripMarkerData != null) {
            $asTripMarkerData.marshaller().marshal(writer);
          }
          final AsDeviceStatusMarkerData $asDeviceStatusMarkerData = asDeviceStatusMarkerData;
          if ($asDeviceStatusMarkerData != null) {
            $asDeviceStatusMarkerData.marshaller().marshal(writer);
          }
        }
      };
    }

    @Override
    public String toString() {
      // Prints all three views, including the null ones.
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Data1{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("asGeofenceMarkerData=" + asGeofenceMarkerData + ", ");
        builder.append("asTripMarkerData=" + asTripMarkerData + ", ");
        builder.append("asDeviceStatusMarkerData=" + asDeviceStatusMarkerData);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data1) {
        Data1 that = (Data1) o;
        // Two objects with the same __typename and the same single non-null view are equal.
        return this.__typename.equals(that.__typename)
         && ((this.asGeofenceMarkerData == null) ? (that.asGeofenceMarkerData == null) : this.asGeofenceMarkerData.equals(that.asGeofenceMarkerData))
         && ((this.asTripMarkerData == null) ? (that.asTripMarkerData == null) : this.asTripMarkerData.equals(that.asTripMarkerData))
         && ((this.asDeviceStatusMarkerData == null) ? (that.asDeviceStatusMarkerData == null) : this.asDeviceStatusMarkerData.equals(that.asDeviceStatusMarkerData));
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
        // Null views contribute 0. The multiplications between steps still make the slot holding
        // the value affect the hash.
        h ^= (asGeofenceMarkerData == null) ? 0 : asGeofenceMarkerData.hashCode();
        h *= 1000003;
        h ^= (asTripMarkerData == null) ? 0 : asTripMarkerData.hashCode();
        h *= 1000003;
        h ^= (asDeviceStatusMarkerData == null) ? 0 : asDeviceStatusMarkerData.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Each fragment mapper is created once and reused for every marker.
     */
    public static final class Mapper implements ResponseFieldMapper<Data1> {
      final AsGeofenceMarkerData.Mapper asGeofenceMarkerDataFieldMapper = new AsGeofenceMarkerData.Mapper();

      final AsTripMarkerData.Mapper asTripMarkerDataFieldMapper = new AsTripMarkerData.Mapper();

      final AsDeviceStatusMarkerData.Mapper asDeviceStatusMarkerDataFieldMapper = new AsDeviceStatusMarkerData.Mapper();

      @Override
      public Data1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes this reader to the fragment mapper only when the object's
        // __typename is in the entry's condition list; otherwise it yields null without reading
        // further. All three reads run in turn on the same object.
        final AsGeofenceMarkerData asGeofenceMarkerData = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<AsGeofenceMarkerData>() {
          @Override
          public AsGeofenceMarkerData read(String conditionalType, ResponseReader reader) {
            // The fragment mapper reads its fields from the same object reader that supplied
            // __typename, not from a nested object.
            return asGeofenceMarkerDataFieldMapper.map(reader);
          }
        });
        final AsTripMarkerData asTripMarkerData = reader.readConditional($responseFields[2], new ResponseReader.ConditionalTypeReader<AsTripMarkerData>() {
          @Override
          public AsTripMarkerData read(String conditionalType, ResponseReader reader) {
            return asTripMarkerDataFieldMapper.map(reader);
          }
        });
        final AsDeviceStatusMarkerData asDeviceStatusMarkerData = reader.readConditional($responseFields[3], new ResponseReader.ConditionalTypeReader<AsDeviceStatusMarkerData>() {
          @Override
          public AsDeviceStatusMarkerData read(String conditionalType, ResponseReader reader) {
            return asDeviceStatusMarkerDataFieldMapper.map(reader);
          }
        });
        // __typename is kept even when no fragment matched, so callers can still see which type
        // arrived.
        return new Data1(__typename, asGeofenceMarkerData, asTripMarkerData, asDeviceStatusMarkerData);
      }
    }
  }

  /**
   * Fields of a GeofenceMarkerData marker: visit duration, arrival, optional exit, the geofence,
   * and the route leading to it.
   */
  public static class AsGeofenceMarkerData {
    /**
     * Entry 1 is the alias from the document, geofence_visit_duration: duration. The first name is
     * the key read from and written to the response; the second is the schema field. Changing one
     * without the alias in OPERATION_DEFINITION leaves the value unread, and because the field is
     * nullable it then shows up as null rather than failing.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("geofence_visit_duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("arrival", "arrival", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("exit", "exit", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geofence", "geofence", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("route_to", "route_to", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Boxed so a null visit duration is kept as null; it is read and written under the alias key.
     */
    final @Nullable Integer geofence_visit_duration;

    /**
     * Required arrival point, checked in the constructor.
     */
    final @Nonnull Arrival arrival;

    /**
     * Optional exit point, stored as given.
     */
    final @Nullable Exit exit;

    /**
     * The geofence as selected under the marker, using Geofence1 and its field order.
     */
    final @Nonnull Geofence1 geofence;

    /**
     * Required route leading to this geofence.
     */
    final @Nonnull Route_to route_to;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * arrival, geofence and route_to are required; geofence_visit_duration and exit may be null.
     */
    public AsGeofenceMarkerData(@Nonnull String __typename,
        @Nullable Integer geofence_visit_duration, @Nonnull Arrival arrival, @Nullable Exit exit,
        @Nonnull Geofence1 geofence, @Nonnull Route_to route_to) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_visit_duration = geofence_visit_duration;
      this.arrival = Utils.checkNotNull(arrival, "arrival == null");
      this.exit = exit;
      this.geofence = Utils.checkNotNull(geofence, "geofence == null");
      this.route_to = Utils.checkNotNull(route_to, "route_to == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer geofence_visit_duration() {
      return this.geofence_visit_duration;
    }

    public @Nonnull Arrival arrival() {
      return this.arrival;
    }

    public @Nullable Exit exit() {
      return this.exit;
    }

    public @Nonnull Geofence1 geofence() {
      return this.geofence;
    }

    public @Nonnull Route_to route_to() {
      return this.route_to;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeInt receives the boxed value, so a null duration is written as null under the key
          // geofence_visit_duration.
          writer.writeInt($responseFields[1], geofence_visit_duration);
          writer.writeObject($responseFields[2], arrival.marshaller());
          // exit is nullable and is written as null when absent.
          writer.writeObject($responseFields[3], exit != null ? exit.marshaller() : null);
          // geofence and route_to are required and are written without null tests.
          writer.writeObject($responseFields[4], geofence.marshaller());
          writer.writeObject($responseFields[5], route_to.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("AsGeofenceMarkerData{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("geofence_visit_duration=" + geofence_visit_duration + ", ");
        builder.append("arrival=" + arrival + ", ");
        builder.append("exit=" + exit + ", ");
        builder.append("geofence=" + geofence + ", ");
        builder.append("route_to=" + route_to);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsGeofenceMarkerData) {
        AsGeofenceMarkerData that = (AsGeofenceMarkerData) o;
        // The two optional fields compare null-safely, and the four required ones compare
        // directly, each descending into its nested class.
        return this.__typename.equals(that.__typename)
         && ((this.geofence_visit_duration == null) ? (that.geofence_visit_duration == null) : this.geofence_visit_duration.equals(that.geofence_visit_duration))
         && this.arrival.equals(that.arrival)
         && ((this.exit == null) ? (that.exit == null) : this.exit.equals(that.exit))
         && this.geofence.equals(that.geofence)
         && this.route_to.equals(that.route_to);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Six steps; exit and the visit duration each add 0 when null.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (geofence_visit_duration == null) ? 0 : geofence_visit_duration.hashCode();
        h *= 1000003;
        h ^= arrival.hashCode();
        h *= 1000003;
        h ^= (exit == null) ? 0 : exit.hashCode();
        h *= 1000003;
        h ^= geofence.hashCode();
        h *= 1000003;
        h ^= route_to.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsGeofenceMarkerData> {
      /**
       * Four child mappers, each built once per fragment mapper and reused for every geofence
       * marker.
       */
      final Arrival.Mapper arrivalFieldMapper = new Arrival.Mapper();

      final Exit.Mapper exitFieldMapper = new Exit.Mapper();

      final Geofence1.Mapper geofence1FieldMapper = new Geofence1.Mapper();

      final Route_to.Mapper route_toFieldMapper = new Route_to.Mapper();

      @Override
      public AsGeofenceMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read under the response key geofence_visit_duration and kept boxed, so a null stays
        // null.
        final Integer geofence_visit_duration = reader.readInt($responseFields[1]);
        // arrival is required, so a null object in the response reaches the constructor and fails
        // there.
        final Arrival arrival = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Arrival>() {
          @Override
          public Arrival read(ResponseReader reader) {
            return arrivalFieldMapper.map(reader);
          }
        });
        // A null exit skips the child mapper and leaves exit null.
        final Exit exit = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Exit>() {
          @Override
          public Exit read(ResponseReader reader) {
            return exitFieldMapper.map(reader);
          }
        });
        // Uses Geofence1.Mapper, whose indexes follow the marker geofence's selection order rather
        // than Geofence's.
        final Geofence1 geofence = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Geofence1>() {
          @Override
          public Geofence1 read(ResponseReader reader) {
            return geofence1FieldMapper.map(reader);
          }
        });
        final Route_to route_to = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Route_to>() {
          @Override
          public Route_to read(ResponseReader reader) {
            return route_toFieldMapper.map(reader);
          }
        });
        return new AsGeofenceMarkerData(__typename, geofence_visit_duration, arrival, exit, geofence, route_to);
      }
    }
  }

  /**
   * Arrival point, holding a required Location.
   */
  public static class Arrival {
    /**
     * Two entries, both required.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    final @Nonnull Location location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required.
     */
    public Arrival(@Nonnull String __typename, @Nonnull Location location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Location location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // location is required, so it is written without a null test.
          writer.writeObject($responseFields[1], location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Arrival{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("location=" + location);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Arrival) {
        Arrival that = (Arrival) o;
        // Compares __typename, then the nested Location down to its recorded_at string and
        // coordinate list.
        return this.__typename.equals(that.__typename)
         && this.location.equals(that.location);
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
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Arrival> {
      /**
       * Built once per Arrival.Mapper and reused.
       */
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      @Override
      public Arrival map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Hands the nested location object to Location.Mapper; a null one fails the constructor
        // check.
        final Location location = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        return new Arrival(__typename, location);
      }
    }
  }

  /**
   * Location with a required timestamp and geometry, used by Arrival.
   */
  public static class Location {
    /**
     * recorded_at uses the AWSDATETIME custom type here, so it is read with readCustomType and
     * written with writeCustom.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required AWSDATETIME value, held as its response string.
     */
    final @Nonnull String recorded_at;

    /**
     * Geometry1, the class holding only a coordinates list.
     */
    final @Nonnull Geometry1 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three arguments are required.
     */
    public Location(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry1 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nonnull Geometry1 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
          writer.writeObject($responseFields[2], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Location{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("recorded_at=" + recorded_at + ", ");
        builder.append("geometry=" + geometry);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        // All three fields are required and compare directly, in order.
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.geometry.equals(that.geometry);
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
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Geometry1.Mapper geometry1FieldMapper = new Geometry1.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast holds because entry 1 was built with forCustomType.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Geometry1 geometry = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Geometry1>() {
          @Override
          public Geometry1 read(ResponseReader reader) {
            return geometry1FieldMapper.map(reader);
          }
        });
        return new Location(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Coordinates of a Location; the list is required.
   */
  public static class Geometry1 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required list of doubles with no length check; an empty list passes.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; the list is stored as given.
     */
    public Geometry1(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
              // Each element is cast to Double.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Geometry1{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinates=" + coordinates);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry1) {
        Geometry1 that = (Geometry1) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Worked example: if __typename hashed to 5, the first XOR gives 1000003 ^ 5 = 1000006.
        // Then 1000006 × 1000003 overflows int and wraps to -718379950, before the list hash is
        // XORed in.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= coordinates.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry1> {
      @Override
      public Geometry1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each element is read as a Double, in response order.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry1(__typename, coordinates);
      }
    }
  }

  /**
   * Exit point, holding a required Location1 with the same shape as Arrival's Location.
   */
  public static class Exit {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Location1, which has the same shape as Location under a separate name.
     */
    final @Nonnull Location1 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, even though Exit itself is nullable in AsGeofenceMarkerData.
     */
    public Exit(@Nonnull String __typename, @Nonnull Location1 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Location1 location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // location is required and is written directly.
          writer.writeObject($responseFields[1], location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Exit{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("location=" + location);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Exit) {
        Exit that = (Exit) o;
        // Both fields are required and compare directly.
        return this.__typename.equals(that.__typename)
         && this.location.equals(that.location);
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
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Exit> {
      /**
       * One Location1.Mapper per Exit.Mapper, reused for each exit.
       */
      final Location1.Mapper location1FieldMapper = new Location1.Mapper();

      @Override
      public Exit map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Location1 location = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Location1>() {
          @Override
          public Location1 read(ResponseReader reader) {
            return location1FieldMapper.map(reader);
          }
        });
        return new Exit(__typename, location);
      }
    }
  }

  /**
   * Same fields as Location, kept as a separate class under Exit.
   */
  public static class Location1 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required AWSDATETIME string.
     */
    final @Nonnull String recorded_at;

    /**
     * Geometry2, which holds this location's coordinates.
     */
    final @Nonnull Geometry2 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location1(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry2 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nonnull Geometry2 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Entry 1 was built with forCustomType, which is what the cast relies on.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
          writer.writeObject($responseFields[2], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Location1{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("recorded_at=" + recorded_at + ", ");
        builder.append("geometry=" + geometry);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location1) {
        Location1 that = (Location1) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.geometry.equals(that.geometry);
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
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location1> {
      final Geometry2.Mapper geometry2FieldMapper = new Geometry2.Mapper();

      @Override
      public Location1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Custom-type read of the AWSDATETIME value; a null gets through here and fails the
        // constructor check.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Geometry2 geometry = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Geometry2>() {
          @Override
          public Geometry2 read(ResponseReader reader) {
            return geometry2FieldMapper.map(reader);
          }
        });
        return new Location1(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Required coordinates list under Location1.
   */
  public static class Geometry2 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required coordinates list; an empty list passes the check.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry2(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
              // Each element is cast to Double.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Geometry2{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinates=" + coordinates);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry2) {
        Geometry2 that = (Geometry2) o;
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The same two-step mix as Geometry1, so two Geometry2 objects with equal lists and type
        // names hash equally.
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

    public static final class Mapper implements ResponseFieldMapper<Geometry2> {
      @Override
      public Geometry2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Doubles read in response order.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry2(__typename, coordinates);
      }
    }
  }

  /**
   * Geofence inside a GeofenceMarkerData marker. Its fields match Geofence but follow the order
   * selected in the document, so index 2 here is radius, not metadata.
   */
  public static class Geofence1 {
    /**
     * Indexes 3, 4 and 5 are custom-type entries (two AWSDATETIME, one AWSJSON) and are cast to
     * CustomTypeField in the marshaller and the mapper.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("geofence_id", "geofence_id", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("radius", "radius", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("arrived_at", "arrived_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("exited_at", "exited_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    final @Nonnull String geofence_id;

    /**
     * Boxed and nullable, as in Geofence.
     */
    final @Nullable Integer radius;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    /**
     * Optional AWSJSON text held as String; it sits at index 5 in this class's array.
     */
    final @Nullable String metadata;

    /**
     * Geometry3, the same shape as Geometry.
     */
    final @Nonnull Geometry3 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Argument order follows this class's selection order, not Geofence's. Swapping two arguments
     * of the same type, such as arrived_at and exited_at, still compiles and silently exchanges
     * the values.
     */
    public Geofence1(@Nonnull String __typename, @Nonnull String geofence_id,
        @Nullable Integer radius, @Nullable String arrived_at, @Nullable String exited_at,
        @Nullable String metadata, @Nonnull Geometry3 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geofence_id = Utils.checkNotNull(geofence_id, "geofence_id == null");
      this.radius = radius;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
      this.metadata = metadata;
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String geofence_id() {
      return this.geofence_id;
    }

    public @Nullable Integer radius() {
      return this.radius;
    }

    public @Nullable String arrived_at() {
      return this.arrived_at;
    }

    public @Nullable String exited_at() {
      return this.exited_at;
    }

    public @Nullable String metadata() {
      return this.metadata;
    }

    public @Nonnull Geometry3 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], geofence_id);
          // radius may be null and is written as null in that case.
          writer.writeInt($responseFields[2], radius);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], arrived_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], exited_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], metadata);
          // geometry is required and is written without a null test.
          writer.writeObject($responseFields[6], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Geofence1{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("geofence_id=" + geofence_id + ", ");
        builder.append("radius=" + radius + ", ");
        builder.append("arrived_at=" + arrived_at + ", ");
        builder.append("exited_at=" + exited_at + ", ");
        builder.append("metadata=" + metadata + ", ");
        builder.append("geometry=" + geometry);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geofence1) {
        Geofence1 that = (Geofence1) o;
        // The four optional fields compare null-safely, and radius uses Integer.equals.
        return this.__typename.equals(that.__typename)
         && this.geofence_id.equals(that.geofence_id)
         && ((this.radius == null) ? (that.radius == null) : this.radius.equals(that.radius))
         && ((this.arrived_at == null) ? (that.arrived_at == null) : this.arrived_at.equals(that.arrived_at))
         && ((this.exited_at == null) ? (that.exited_at == null) : this.exited_at.equals(that.exited_at))
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && this.geometry.equals(that.geometry);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Seven multiply-and-XOR steps in this class's field order; the four optional fields add 0
        // when null.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= geofence_id.hashCode();
        h *= 1000003;
        h ^= (radius == null) ? 0 : radius.hashCode();
        h *= 1000003;
        h ^= (arrived_at == null) ? 0 : arrived_at.hashCode();
        h *= 1000003;
        h ^= (exited_at == null) ? 0 : exited_at.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geofence1> {
      /**
       * One Geometry3.Mapper, reused for every marker geofence.
       */
      final Geometry3.Mapper geometry3FieldMapper = new Geometry3.Mapper();

      @Override
      public Geofence1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String geofence_id = reader.readString($responseFields[1]);
        // Boxed so a null radius stays null.
        final Integer radius = reader.readInt($responseFields[2]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        // metadata sits at index 5 here, after the two timestamps, unlike index 2 in Geofence.
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final Geometry3 geometry = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Geometry3>() {
          @Override
          public Geometry3 read(ResponseReader reader) {
            return geometry3FieldMapper.map(reader);
          }
        });
        // Arguments in Geofence1's order: radius before the timestamps, and metadata after them.
        return new Geofence1(__typename, geofence_id, radius, arrived_at, exited_at, metadata, geometry);
      }
    }
  }

  /**
   * Same shape as Geometry, used under Geofence1.
   */
  public static class Geometry3 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("type", "type", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("center", "center", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("vertices", "vertices", null, true, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * The enum converted from the response string in the Mapper.
     */
    final @Nonnull GEOMETRYTYPE type;

    /**
     * Optional list of doubles.
     */
    final @Nullable List<Double> center;

    /**
     * Optional list of lists of doubles.
     */
    final @Nullable List<List<Double>> vertices;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry3(@Nonnull String __typename, @Nonnull GEOMETRYTYPE type,
        @Nullable List<Double> center, @Nullable List<List<Double>> vertices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.center = center;
      this.vertices = vertices;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull GEOMETRYTYPE type() {
      return this.type;
    }

    public @Nullable List<Double> center() {
      return this.center;
    }

    public @Nullable List<List<Double>> vertices() {
      return this.vertices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], type.name());
          // Each center element is cast to Double.
          writer.writeList($responseFields[2], center, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeDouble((Double) value);
            }
          });
          writer.writeList($responseFields[3], vertices, new ResponseWriter.ListWriter() {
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
        StringBuilder builder = new StringBuilder();
        builder.append("Geometry3{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("type=" + type + ", ");
        builder.append("center=" + center + ", ");
        builder.append("vertices=" + vertices);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry3) {
        Geometry3 that = (Geometry3) o;
        // Same comparison rules as Geometry: enum identity for type, element order for the lists,
        // and null equal only to null.
        return this.__typename.equals(that.__typename)
         && this.type.equals(that.type)
         && ((this.center == null) ? (that.center == null) : this.center.equals(that.center))
         && ((this.vertices == null) ? (that.vertices == null) : this.vertices.equals(that.vertices));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Four steps. A null list adds 0, while an empty list adds the List hash of 1.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= type.hashCode();
        h *= 1000003;
        h ^= (center == null) ? 0 : center.hashCode();
        h *= 1000003;
        h ^= (vertices == null) ? 0 : vertices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Geometry3> {
      @Override
      public Geometry3 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final GEOMETRYTYPE type;
        String typeStr = reader.readString($responseFields[1]);
        // Same conversion as in Geometry: an unknown string throws IllegalArgumentException, and a
        // null one fails the constructor check.
        type = typeStr == null ? null : GEOMETRYTYPE.valueOf(typeStr);
        // A null center yields a null list, which the constructor accepts.
        final List<Double> center = reader.readList($responseFields[2], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        // Nested list readers: the outer one walks vertices and the inner one reads each vertex's
        // doubles.
        final List<List<Double>> vertices = reader.readList($responseFields[3], new ResponseReader.ListReader<List<Double>>() {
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
        return new Geometry3(__typename, type, center, vertices);
      }
    }
  }

  /**
   * Route leading to a geofence marker: duration, distance and the required start location.
   */
  public static class Route_to {
    /**
     * duration and distance are non-null ints here.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("start_location", "start_location", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * A primitive with no null state; a missing value fails during unboxing in the Mapper.
     */
    final int duration;

    final int distance;

    /**
     * Required starting point of the route.
     */
    final @Nonnull Start_location start_location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * No range check on duration or distance.
     */
    public Route_to(@Nonnull String __typename, int duration, int distance,
        @Nonnull Start_location start_location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.duration = duration;
      this.distance = distance;
      this.start_location = Utils.checkNotNull(start_location, "start_location == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int duration() {
      return this.duration;
    }

    public int distance() {
      return this.distance;
    }

    public @Nonnull Start_location start_location() {
      return this.start_location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], duration);
          writer.writeInt($responseFields[2], distance);
          // start_location is required and is written directly.
          writer.writeObject($responseFields[3], start_location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Route_to{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("duration=" + duration + ", ");
        builder.append("distance=" + distance + ", ");
        builder.append("start_location=" + start_location);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Route_to) {
        Route_to that = (Route_to) o;
        // The int fields are compared with ==.
        return this.__typename.equals(that.__typename)
         && this.duration == that.duration
         && this.distance == that.distance
         && this.start_location.equals(that.start_location);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Four steps; duration and distance are XORed in as raw ints.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= distance;
        h *= 1000003;
        h ^= start_location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Route_to> {
      /**
       * One Start_location.Mapper per Route_to.Mapper.
       */
      final Start_location.Mapper start_locationFieldMapper = new Start_location.Mapper();

      @Override
      public Route_to map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A null duration or distance throws NullPointerException on unboxing and fails the
        // response.
        final int duration = reader.readInt($responseFields[1]);
        final int distance = reader.readInt($responseFields[2]);
        // A null start_location reaches the constructor and fails its check.
        final Start_location start_location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Start_location>() {
          @Override
          public Start_location read(ResponseReader reader) {
            return start_locationFieldMapper.map(reader);
          }
        });
        return new Route_to(__typename, duration, distance, start_location);
      }
    }
  }

  /**
   * Start of the route: a required AWSDATETIME timestamp and a required geometry.
   */
  public static class Start_location {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required AWSDATETIME string.
     */
    final @Nonnull String recorded_at;

    /**
     * Geometry4, which holds the coordinates.
     */
    final @Nonnull Geometry4 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Start_location(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry4 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nonnull Geometry4 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Custom-type write for the AWSDATETIME entry at index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
          writer.writeObject($responseFields[2], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Start_location{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("recorded_at=" + recorded_at + ", ");
        builder.append("geometry=" + geometry);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Start_location) {
        Start_location that = (Start_location) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.geometry.equals(that.geometry);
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
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Start_location> {
      final Geometry4.Mapper geometry4FieldMapper = new Geometry4.Mapper();

      @Override
      public Start_location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read with readCustomType because entry 1 is a custom-type entry; a plain readString here
        // would not match it.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Geometry4 geometry = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Geometry4>() {
          @Override
          public Geometry4 read(ResponseReader reader) {
            return geometry4FieldMapper.map(reader);
          }
        });
        return new Start_location(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Required coordinates list under Start_location.
   */
  public static class Geometry4 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required coordinates list; an empty list passes.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry4(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
              // Each element is cast to Double.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Geometry4{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinates=" + coordinates);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry4) {
        Geometry4 that = (Geometry4) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry4> {
      @Override
      public Geometry4 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Doubles read in response order.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry4(__typename, coordinates);
      }
    }
  }

  /**
   * Fields of a TripMarkerData marker. Unlike the geofence metadata, metadata here is required.
   */
  public static class AsTripMarkerData {
    /**
     * metadata is AWSJSON and non-null; recorded_at is AWSDATETIME.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("metadata", "metadata", null, false, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("route_to", "route_to", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required AWSDATETIME string.
     */
    final @Nonnull String recorded_at;

    /**
     * Required AWSJSON text, held as String and not parsed here.
     */
    final @Nonnull String metadata;

    /**
     * Location2, which has coordinates but no timestamp.
     */
    final @Nonnull Location2 location;

    /**
     * Route_to1, the same shape as Route_to.
     */
    final @Nonnull Route_to1 route_to;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All five arguments are required.
     */
    public AsTripMarkerData(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull String metadata, @Nonnull Location2 location, @Nonnull Route_to1 route_to) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.metadata = Utils.checkNotNull(metadata, "metadata == null");
      this.location = Utils.checkNotNull(location, "location == null");
      this.route_to = Utils.checkNotNull(route_to, "route_to == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nonnull String metadata() {
      return this.metadata;
    }

    public @Nonnull Location2 location() {
      return this.location;
    }

    public @Nonnull Route_to1 route_to() {
      return this.route_to;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Entries 1 and 2 were built with forCustomType, so both casts hold.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], metadata);
          writer.writeObject($responseFields[3], location.marshaller());
          writer.writeObject($responseFields[4], route_to.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("AsTripMarkerData{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("recorded_at=" + recorded_at + ", ");
        builder.append("metadata=" + metadata + ", ");
        builder.append("location=" + location + ", ");
        builder.append("route_to=" + route_to);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsTripMarkerData) {
        AsTripMarkerData that = (AsTripMarkerData) o;
        // All five fields are required, and each compares directly.
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.metadata.equals(that.metadata)
         && this.location.equals(that.location)
         && this.route_to.equals(that.route_to);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Five steps with no null cases, since every field is required.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= metadata.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        h *= 1000003;
        h ^= route_to.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsTripMarkerData> {
      /**
       * Two child mappers, built once per fragment mapper.
       */
      final Location2.Mapper location2FieldMapper = new Location2.Mapper();

      final Route_to1.Mapper route_to1FieldMapper = new Route_to1.Mapper();

      @Override
      public AsTripMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The AWSDATETIME value is read as String; a null fails the constructor check.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // Unlike in Geofence, a null metadata here fails the constructor check.
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        // location is required, so a null object fails the constructor check.
        final Location2 location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return location2FieldMapper.map(reader);
          }
        });
        final Route_to1 route_to = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Route_to1>() {
          @Override
          public Route_to1 read(ResponseReader reader) {
            return route_to1FieldMapper.map(reader);
          }
        });
        return new AsTripMarkerData(__typename, recorded_at, metadata, location, route_to);
      }
    }
  }

  /**
   * Location of a trip marker, holding only the coordinates, with no timestamp.
   */
  public static class Location2 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required list of doubles, stored as given.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location2(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
              // Each element is cast to Double.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Location2{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinates=" + coordinates);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location2) {
        Location2 that = (Location2) o;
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

    public static final class Mapper implements ResponseFieldMapper<Location2> {
      @Override
      public Location2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Elements read in response order.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Location2(__typename, coordinates);
      }
    }
  }

  /**
   * Same shape as Route_to, used under AsTripMarkerData.
   */
  public static class Route_to1 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("distance", "distance", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("start_location", "start_location", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * A primitive with no null state.
     */
    final int duration;

    final int distance;

    /**
     * Start_location1, the same shape as Start_location.
     */
    final @Nonnull Start_location1 start_location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Route_to1(@Nonnull String __typename, int duration, int distance,
        @Nonnull Start_location1 start_location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.duration = duration;
      this.distance = distance;
      this.start_location = Utils.checkNotNull(start_location, "start_location == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public int duration() {
      return this.duration;
    }

    public int distance() {
      return this.distance;
    }

    public @Nonnull Start_location1 start_location() {
      return this.start_location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], duration);
          writer.writeInt($responseFields[2], distance);
          // start_location is required and is written directly.
          writer.writeObject($responseFields[3], start_location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Route_to1{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("duration=" + duration + ", ");
        builder.append("distance=" + distance + ", ");
        builder.append("start_location=" + start_location);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Route_to1) {
        Route_to1 that = (Route_to1) o;
        // The ints compare with ==, and start_location through Start_location1.equals.
        return this.__typename.equals(that.__typename)
         && this.duration == that.duration
         && this.distance == that.distance
         && this.start_location.equals(that.start_location);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Four steps, with the ints XORed in directly.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= distance;
        h *= 1000003;
        h ^= start_location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Route_to1> {
      /**
       * Built once per Route_to1.Mapper.
       */
      final Start_location1.Mapper start_location1FieldMapper = new Start_location1.Mapper();

      @Override
      public Route_to1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // As in Route_to, both values unbox to int and fail on null.
        final int duration = reader.readInt($responseFields[1]);
        final int distance = reader.readInt($responseFields[2]);
        // A null start_location fails the constructor check.
        final Start_location1 start_location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Start_location1>() {
          @Override
          public Start_location1 read(ResponseReader reader) {
            return start_location1FieldMapper.map(reader);
          }
        });
        return new Route_to1(__typename, duration, distance, start_location);
      }
    }
  }

  /**
   * Same shape as Start_location, used under Route_to1.
   */
  public static class Start_location1 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required AWSDATETIME string.
     */
    final @Nonnull String recorded_at;

    /**
     * Geometry5, which holds the coordinates.
     */
    final @Nonnull Geometry5 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Start_location1(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nonnull Geometry5 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nonnull Geometry5 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Custom-type write; entry 1 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
          writer.writeObject($responseFields[2], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Start_location1{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("recorded_at=" + recorded_at + ", ");
        builder.append("geometry=" + geometry);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Start_location1) {
        Start_location1 that = (Start_location1) o;
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && this.geometry.equals(that.geometry);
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
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= geometry.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Start_location1> {
      final Geometry5.Mapper geometry5FieldMapper = new Geometry5.Mapper();

      @Override
      public Start_location1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The AWSDATETIME value is read as String.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Geometry5 geometry = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Geometry5>() {
          @Override
          public Geometry5 read(ResponseReader reader) {
            return geometry5FieldMapper.map(reader);
          }
        });
        return new Start_location1(__typename, recorded_at, geometry);
      }
    }
  }

  /**
   * Required coordinates under Start_location1.
   */
  public static class Geometry5 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required coordinates list.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry5(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
              // Each element is cast to Double.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Geometry5{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinates=" + coordinates);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry5) {
        Geometry5 that = (Geometry5) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry5> {
      @Override
      public Geometry5 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Doubles read in response order.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry5(__typename, coordinates);
      }
    }
  }

  /**
   * Fields of a DeviceStatusMarkerData marker. distance is optional here while duration is
   * required, unlike Route_to, where both are required.
   */
  public static class AsDeviceStatusMarkerData {
    /**
     * Nullable: distance, reason, activity. Required: duration, value, start, end. activity is
     * sent as a string and converted to ActivityType in the mapper.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("duration", "duration", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("activity", "activity", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("start", "start", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("end", "end", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Boxed, so a null distance is allowed.
     */
    final @Nullable Integer distance;

    /**
     * Primitive, so a value is always present once constructed.
     */
    final int duration;

    /**
     * Optional plain string.
     */
    final @Nullable String reason;

    /**
     * Required plain string, checked in the constructor.
     */
    final @Nonnull String value;

    /**
     * Optional enum; a null in the response stays null.
     */
    final @Nullable ActivityType activity;

    /**
     * Required start of the status period.
     */
    final @Nonnull Start start;

    /**
     * Required end of the status period.
     */
    final @Nonnull End end;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename, value, start and end are checked; duration is a primitive and cannot be
     * null.
     */
    public AsDeviceStatusMarkerData(@Nonnull String __typename, @Nullable Integer distance,
        int duration, @Nullable String reason, @Nonnull String value,
        @Nullable ActivityType activity, @Nonnull Start start, @Nonnull End end) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.duration = duration;
      this.reason = reason;
      this.value = Utils.checkNotNull(value, "value == null");
      this.activity = activity;
      this.start = Utils.checkNotNull(start, "start == null");
      this.end = Utils.checkNotNull(end, "end == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer distance() {
      return this.distance;
    }

    public int duration() {
      return this.duration;
    }

    public @Nullable String reason() {
      return this.reason;
    }

    public @Nonnull String value() {
      return this.value;
    }

    public @Nullable ActivityType activity() {
      return this.activity;
    }

    public @Nonnull Start start() {
      return this.start;
    }

    public @Nonnull End end() {
      return this.end;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null distance is written as null; duration is boxed from the int and is never null.
          writer.writeInt($responseFields[1], distance);
          writer.writeInt($responseFields[2], duration);
          // reason may be null and is written as given, while value is required.
          writer.writeString($responseFields[3], reason);
          writer.writeString($responseFields[4], value);
          // A null activity is written as null; otherwise the constant's name is written, which
          // valueOf reads back.
          writer.writeString($responseFields[5], activity != null ? activity.name() : null);
          // start and end are required and are written without null tests.
          writer.writeObject($responseFields[6], start.marshaller());
          writer.writeObject($responseFields[7], end.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("AsDeviceStatusMarkerData{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("distance=" + distance + ", ");
        builder.append("duration=" + duration + ", ");
        builder.append("reason=" + reason + ", ");
        builder.append("value=" + value + ", ");
        builder.append("activity=" + activity + ", ");
        builder.append("start=" + start + ", ");
        builder.append("end=" + end);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsDeviceStatusMarkerData) {
        AsDeviceStatusMarkerData that = (AsDeviceStatusMarkerData) o;
        // distance is boxed and compared with equals, while duration is compared with ==.
        return this.__typename.equals(that.__typename)
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && this.duration == that.duration
         && ((this.reason == null) ? (that.reason == null) : this.reason.equals(that.reason))
         && this.value.equals(that.value)
         && ((this.activity == null) ? (that.activity == null) : this.activity.equals(that.activity))
         && this.start.equals(that.start)
         && this.end.equals(that.end);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Eight steps. distance, reason and activity add 0 when null, and duration is XORed in as
        // a raw int.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
        h ^= (reason == null) ? 0 : reason.hashCode();
        h *= 1000003;
        h ^= value.hashCode();
        h *= 1000003;
        h ^= (activity == null) ? 0 : activity.hashCode();
        h *= 1000003;
        h ^= start.hashCode();
        h *= 1000003;
        h ^= end.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsDeviceStatusMarkerData> {
      /**
       * Start and End mappers, each built once per fragment mapper.
       */
      final Start.Mapper startFieldMapper = new Start.Mapper();

      final End.Mapper endFieldMapper = new End.Mapper();

      @Override
      public AsDeviceStatusMarkerData map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A boxed read, so a null distance stays null.
        final Integer distance = reader.readInt($responseFields[1]);
        // distance stays boxed and may be null, but duration unboxes to int and throws
        // NullPointerException when it is missing.
        final int duration = reader.readInt($responseFields[2]);
        // reason may be null; value is required and fails the constructor check if null.
        final String reason = reader.readString($responseFields[3]);
        final String value = reader.readString($responseFields[4]);
        final ActivityType activity;
        String activityStr = reader.readString($responseFields[5]);
        // A null activity is kept as null. An unknown name makes ActivityType.valueOf throw
        // IllegalArgumentException and fails the response.
        activity = activityStr == null ? null : ActivityType.valueOf(activityStr);
        // start is required, so a null object fails the constructor check.
        final Start start = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Start>() {
          @Override
          public Start read(ResponseReader reader) {
            return startFieldMapper.map(reader);
          }
        });
        final End end = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<End>() {
          @Override
          public End read(ResponseReader reader) {
            return endFieldMapper.map(reader);
          }
        });
        return new AsDeviceStatusMarkerData(__typename, distance, duration, reason, value, activity, start, end);
      }
    }
  }

  /**
   * Start of a device status period: a required recorded_at and an optional location.
   */
  public static class Start {
    /**
     * recorded_at is a plain string field here, not the AWSDATETIME custom type used in Location,
     * so it is read and written with readString and writeString.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("recorded_at", "recorded_at", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    final @Nonnull String recorded_at;

    /**
     * Optional Location3, which holds only a geometry.
     */
    final @Nullable Location3 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * recorded_at is required; location may be null.
     */
    public Start(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nullable Location3 location) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.location = location;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nullable Location3 location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeString, not writeCustom, to match the forString entry at index 1.
          writer.writeString($responseFields[1], recorded_at);
          // A null location is written as an explicit null.
          writer.writeObject($responseFields[2], location != null ? location.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Start{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("recorded_at=" + recorded_at + ", ");
        builder.append("location=" + location);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Start) {
        Start that = (Start) o;
        // location compares null-safely; the two strings compare directly.
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Three steps; a null location adds 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Start> {
      /**
       * One Location3.Mapper per Start.Mapper.
       */
      final Location3.Mapper location3FieldMapper = new Location3.Mapper();

      @Override
      public Start map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readString matches the forString entry; readCustomType here would fail the cast to
        // CustomTypeField.
        final String recorded_at = reader.readString($responseFields[1]);
        // A null location in the response skips the child mapper and stays null.
        final Location3 location = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Location3>() {
          @Override
          public Location3 read(ResponseReader reader) {
            return location3FieldMapper.map(reader);
          }
        });
        return new Start(__typename, recorded_at, location);
      }
    }
  }

  /**
   * Location of a status boundary, holding only a required geometry.
   */
  public static class Location3 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required Geometry6, checked in the constructor.
     */
    final @Nonnull Geometry6 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location3(@Nonnull String __typename, @Nonnull Geometry6 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry6 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // geometry is required and is written directly.
          writer.writeObject($responseFields[1], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Location3{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("geometry=" + geometry);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location3) {
        Location3 that = (Location3) o;
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry);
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location3> {
      /**
       * Built once per Location3.Mapper.
       */
      final Geometry6.Mapper geometry6FieldMapper = new Geometry6.Mapper();

      @Override
      public Location3 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A null geometry reaches the constructor and fails.
        final Geometry6 geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry6>() {
          @Override
          public Geometry6 read(ResponseReader reader) {
            return geometry6FieldMapper.map(reader);
          }
        });
        return new Location3(__typename, geometry);
      }
    }
  }

  /**
   * Required coordinates under Location3.
   */
  public static class Geometry6 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required coordinates list.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry6(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
              // Each element is cast to Double.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Geometry6{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinates=" + coordinates);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry6) {
        Geometry6 that = (Geometry6) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry6> {
      @Override
      public Geometry6 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Doubles read in order.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry6(__typename, coordinates);
      }
    }
  }

  /**
   * End of a device status period, with the same shape as Start.
   */
  public static class End {
    /**
     * Same as Start: recorded_at is a plain string and location is nullable.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("recorded_at", "recorded_at", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    final @Nonnull String recorded_at;

    /**
     * Optional Location4.
     */
    final @Nullable Location4 location;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public End(@Nonnull String __typename, @Nonnull String recorded_at,
        @Nullable Location4 location) {
      // recorded_at is checked, and location is stored as given.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
      this.location = location;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public @Nullable Location4 location() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], recorded_at);
          writer.writeObject($responseFields[2], location != null ? location.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("End{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("recorded_at=" + recorded_at + ", ");
        builder.append("location=" + location);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof End) {
        End that = (End) o;
        // location compares null-safely; the two strings compare directly.
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at)
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Three steps, with 0 for a null location.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<End> {
      /**
       * One Location4.Mapper per End.Mapper.
       */
      final Location4.Mapper location4FieldMapper = new Location4.Mapper();

      @Override
      public End map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Read as a plain string, matching the forString entry, as in Start.
        final String recorded_at = reader.readString($responseFields[1]);
        // A null location in the response leaves location null without reaching the child mapper.
        final Location4 location = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Location4>() {
          @Override
          public Location4 read(ResponseReader reader) {
            return location4FieldMapper.map(reader);
          }
        });
        return new End(__typename, recorded_at, location);
      }
    }
  }

  /**
   * Location under End, holding only a required geometry.
   */
  public static class Location4 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required Geometry7.
     */
    final @Nonnull Geometry7 geometry;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location4(@Nonnull String __typename, @Nonnull Geometry7 geometry) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry7 geometry() {
      return this.geometry;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The required geometry is written without a null test.
          writer.writeObject($responseFields[1], geometry.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Location4{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("geometry=" + geometry);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location4) {
        Location4 that = (Location4) o;
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry);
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location4> {
      /**
       * Built once per Location4.Mapper.
       */
      final Geometry7.Mapper geometry7FieldMapper = new Geometry7.Mapper();

      @Override
      public Location4 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A null geometry fails the constructor check.
        final Geometry7 geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry7>() {
          @Override
          public Geometry7 read(ResponseReader reader) {
            return geometry7FieldMapper.map(reader);
          }
        });
        return new Location4(__typename, geometry);
      }
    }
  }

  /**
   * Required coordinates under Location4.
   */
  public static class Geometry7 {
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())};

    final @Nonnull String __typename;

    /**
     * Required coordinates list.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry7(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
              // Each element is cast to Double.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Geometry7{");
        builder.append("__typename=" + __typename + ", ");
        builder.append("coordinates=" + coordinates);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Geometry7) {
        Geometry7 that = (Geometry7) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry7> {
      @Override
      public Geometry7 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Doubles read in order.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry7(__typename, coordinates);
      }
    }
  }

  /**
   * A required object holding two optional strings, embed_url and share_url.
   */
  public static class Views {
    /**
     * Only __typename is required; embed_url and share_url are nullable plain strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("embed_url", "embed_url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("share_url", "share_url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String embed_url;

    final @Nullable String share_url;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; both URLs are stored as given.
     */
    public Views(@Nonnull String __typename, @Nullable String embed_url, @Nullable String share_url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.embed_url = embed_url;
      this.share_url = share_url;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String embed_url() {
      return this.embed_url;
    }

    public @Nullable String share_url() {
      return this.share_url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Null URLs are written as null.
          writer.writeString($responseFields[1], embed_url);
          writer.writeString($responseFields[2], share_url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Views{"
          + "__typename=" + __typename + ", "
          + "embed_url=" + embed_url + ", "
          + "share_url=" + share_url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Views) {
        Views that = (Views) o;
        // Both URLs compare null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.embed_url == null) ? (that.embed_url == null) : this.embed_url.equals(that.embed_url))
         && ((this.share_url == null) ? (that.share_url == null) : this.share_url.equals(that.share_url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Three steps; each null URL adds 0.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (embed_url == null) ? 0 : embed_url.hashCode();
        h *= 1000003;
        h ^= (share_url == null) ? 0 : share_url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Views> {
      @Override
      public Views map(ResponseReader reader) {
        // Three string reads in array order; nulls for the URLs pass through to the constructor
        // unchanged.
        final String __typename = reader.readString($responseFields[0]);
        final String embed_url = reader.readString($responseFields[1]);
        final String share_url = reader.readString($responseFields[2]);
        return new Views(__typename, embed_url, share_url);
      }
    }
  }

  /**
   * The same fields as the Destination in GetTripDestinationQuery, with Geometry8 holding the
   * coordinates.
   */
  public static class Destination {
    /**
     * radius is a required Int, the three timestamps are nullable AWSDATETIME strings, and address
     * is a nullable string.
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

    final @Nonnull Geometry8 geometry;

    /**
     * Primitive, so a missing radius fails on unboxing in the Mapper.
     */
    final int radius;

    final @Nullable String scheduled_at;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    final @Nullable String address;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * __typename and geometry are checked; radius has no range check.
     */
    public Destination(@Nonnull String __typename, @Nonnull Geometry8 geometry, int radius, @Nullable String scheduled_at, @Nullable String arrived_at, @Nullable String exited_at, @Nullable String address) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.radius = radius;
      this.scheduled_at = scheduled_at;
      this.arrived_at = arrived_at;
      this.exited_at = exited_at;
      this.address = address;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry8 geometry() {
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
          // geometry is required and is written directly.
          writer.writeObject($responseFields[1], geometry.marshaller());
          writer.writeInt($responseFields[2], radius);
          // Entries 3 to 5 were built with forCustomType, so the casts hold.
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
        // radius compares with ==, and the four optional strings compare null-safely.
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
        // radius is XORed in directly as an int.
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
       * Named geometryFieldMapper but typed Geometry8.Mapper; one exists per Destination.Mapper.
       */
      final Geometry8.Mapper geometryFieldMapper = new Geometry8.Mapper();

      @Override
      public Destination map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Geometry8 geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry8>() {
          @Override
          public Geometry8 read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // Unboxing to int makes a null radius throw NullPointerException here.
        final int radius = reader.readInt($responseFields[2]);
        // The timestamps stay as String, and a null stays null.
        final String scheduled_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String address = reader.readString($responseFields[6]);
        return new Destination(__typename, geometry, radius, scheduled_at, arrived_at, exited_at, address);
      }
    }
  }

  public static class Geometry8 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Required coordinates list.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry8(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
              // Each element is cast to Double.
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once and then cached.
        $toString = "Geometry8{"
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
      if (o instanceof Geometry8) {
        Geometry8 that = (Geometry8) o;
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

    public static final class Mapper implements ResponseFieldMapper<Geometry8> {
      @Override
      public Geometry8 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Doubles read in order.
        final List<Double> coordinates = reader.readList($responseFields[1], new ResponseReader.ListReader<Double>() {
          @Override
          public Double read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readDouble();
          }
        });
        return new Geometry8(__typename, coordinates);
      }
    }
  }

  /**
   * A required boolean status and an optional reason.
   */
  public static class Eta_relevance_data {
    /**
     * status uses forBoolean and is required; reason is a nullable string.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * A primitive boolean with no null state.
     */
    final boolean status;

    final @Nullable String reason;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
          // The boolean is boxed for writeBoolean and is never written as null.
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
        // status compares with ==, and reason null-safely.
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
        // Boolean.valueOf(status).hashCode() is 1231 for true and 1237 for false, so the two
        // states feed different values into the mix.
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
        // readBoolean gives a boxed Boolean, and unboxing to boolean throws NullPointerException
        // if status is null.
        final boolean status = reader.readBoolean($responseFields[1]);
        final String reason = reader.readString($responseFields[2]);
        return new Eta_relevance_data(__typename, status, reason);
      }
    }
  }

  /**
   * Optional in GetTrip, but when present it must hold a route.
   */
  public static class Estimate {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route", "route", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Required Route, checked in the constructor.
     */
    final @Nonnull Route route;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
          // route is required and is written directly.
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
        // Compares __typename and then the nested Route, down to the polyline points.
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
        h ^= route.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Estimate> {
      /**
       * One Route.Mapper per Estimate.Mapper.
       */
      final Route.Mapper routeFieldMapper = new Route.Mapper();

      @Override
      public Estimate map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A null route fails the constructor check.
        final Route route = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Route>() {
          @Override
          public Route read(ResponseReader reader) {
            return routeFieldMapper.map(reader);
          }
        });
        return new Estimate(__typename, route);
      }
    }
  }

  /**
   * Two required ints, an optional remaining_duration, two required address strings and a required
   * polyline.
   */
  public static class Route {
    /**
     * Only remaining_duration is nullable; every other entry in this array is required.
     */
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

    final int distance;

    final int duration;

    /**
     * Boxed so it can be null, unlike distance and duration.
     */
    final @Nullable Integer remaining_duration;

    final @Nonnull String start_address;

    final @Nonnull String end_address;

    final @Nonnull Polyline polyline;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks the required strings and the polyline; the ints are stored without range checks.
     */
    public Route(@Nonnull String __typename, int distance, int duration, @Nullable Integer remaining_duration, @Nonnull String start_address, @Nonnull String end_address, @Nonnull Polyline polyline) {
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
          // A null remaining_duration is written as null.
          writer.writeInt($responseFields[3], remaining_duration);
          writer.writeString($responseFields[4], start_address);
          writer.writeString($responseFields[5], end_address);
          // polyline is required and is written directly.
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
        // The ints compare with ==, remaining_duration null-safely, and the rest directly.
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
        // Seven steps; only remaining_duration can add 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= distance;
        h *= 1000003;
        h ^= duration;
        h *= 1000003;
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
      final Polyline.Mapper polylineFieldMapper = new Polyline.Mapper();

      @Override
      public Route map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // distance and duration unbox to int and throw if null; remaining_duration stays boxed.
        final int distance = reader.readInt($responseFields[1]);
        final int duration = reader.readInt($responseFields[2]);
        final Integer remaining_duration = reader.readInt($responseFields[3]);
        // Both addresses are required and fail the constructor check if null.
        final String start_address = reader.readString($responseFields[4]);
        final String end_address = reader.readString($responseFields[5]);
        final Polyline polyline = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Polyline>() {
          @Override
          public Polyline read(ResponseReader reader) {
            return polylineFieldMapper.map(reader);
          }
        });
        return new Route(__typename, distance, duration, remaining_duration, start_address, end_address, polyline);
      }
    }
  }

  /**
   * The route polyline as a list of coordinate lists.
   */
  public static class Polyline {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * Required; each inner list holds doubles.
     */
    final @Nonnull List<List<Double>> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Polyline(@Nonnull String __typename, @Nonnull List<List<Double>> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
        // Compares the outer list in order, and each inner list in order.
        return this.__typename.equals(that.__typename)
         && this.coordinates.equals(that.coordinates);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Two steps. The list hash nests, since each inner list's hash feeds the outer one.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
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
        // An outer reader walks the points and an inner reader reads each point's doubles. A null
        // outer value gives a null list, which the constructor rejects.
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
        return new Polyline(__typename, coordinates);
      }
    }
  }
}
