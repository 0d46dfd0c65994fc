/*
 * Describes a single read-only request for one device's movement status and turns the answer into
 * immutable Java objects. A caller gives a device id and a publishable key; Variables offers them
 * to the client as an ordered value map and through a marshaller. The client reads the response
 * with Data.Mapper, which hands each nested object to the child mapper for that position: status,
 * location, device state, device info, views, then each trip with its destination, estimate, route
 * and polyline. Each value class can write itself back through its marshaller, and caches its
 * toString and hashCode after their first use.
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

import type.ActivityType;
import type.BatteryState;
import type.CustomType;
import type.InactiveReason;
import type.TripStatus;

/**
 * Query for the movement status of one device: its last location, battery, device status, device info, views and
 * current trips.
 */
public final class GetMovementStatusQuery implements Query<GetMovementStatusQuery.Data, GetMovementStatusQuery.Data, GetMovementStatusQuery.Variables> {
  /**
   * This is the text sent to the server. Each object selection in it asks for __typename, which is
   * why every nested class below has a required __typename. Each field selected here needs a
   * matching entry in the $responseFields array of the class at that position, because the mappers
   * read only the fields listed in those arrays.
   */
  public static final String OPERATION_DEFINITION = "query GetMovementStatus($device_id: String!, $publishable_key: String!) {\n"
      + "  getMovementStatus(device_id: $device_id, publishable_key: $publishable_key) {\n"
      + "    __typename\n"
      + "    device_id\n"
      + "    location {\n"
      + "      __typename\n"
      + "      geometry {\n"
      + "        __typename\n"
      + "        coordinates\n"
      + "      }\n"
      + "      accuracy\n"
      + "      bearing\n"
      + "      speed\n"
      + "      recorded_at\n"
      + "    }\n"
      + "    battery\n"
      + "    device_status {\n"
      + "      __typename\n"
      + "      value\n"
      + "      active {\n"
      + "        __typename\n"
      + "        activity\n"
      + "        recorded_at\n"
      + "      }\n"
      + "      inactive {\n"
      + "        __typename\n"
      + "        reason\n"
      + "        recorded_at\n"
      + "      }\n"
      + "      disconnected {\n"
      + "        __typename\n"
      + "        recorded_at\n"
      + "      }\n"
      + "    }\n"
      + "    device_info {\n"
      + "      __typename\n"
      + "      app_name\n"
      + "      app_version_string\n"
      + "      app_version_number\n"
      + "      device_brand\n"
      + "      device_model\n"
      + "      name\n"
      + "      os_name\n"
      + "      os_version\n"
      + "      sdk_version\n"
      + "    }\n"
      + "    metadata\n"
      + "    views {\n"
      + "      __typename\n"
      + "      embed_url\n"
      + "      share_url\n"
      + "    }\n"
      + "    trips {\n"
      + "      __typename\n"
      + "      trip_id\n"
      + "      started_at\n"
      + "      completed_at\n"
      + "      status\n"
      + "      metadata\n"
      + "      views {\n"
      + "        __typename\n"
      + "        embed_url\n"
      + "        share_url\n"
      + "      }\n"
      + "      destination {\n"
      + "        __typename\n"
      + "        geometry {\n"
      + "          __typename\n"
      + "          coordinates\n"
      + "        }\n"
      + "        radius\n"
      + "        scheduled_at\n"
      + "        arrived_at\n"
      + "        exited_at\n"
      + "        address\n"
      + "      }\n"
      + "      eta_relevance_data {\n"
      + "        __typename\n"
      + "        status\n"
      + "        reason\n"
      + "      }\n"
      + "      estimate {\n"
      + "        __typename\n"
      + "        route {\n"
      + "          __typename\n"
      + "          distance\n"
      + "          duration\n"
      + "          remaining_duration\n"
      + "          start_address\n"
      + "          end_address\n"
      + "          polyline {\n"
      + "            __typename\n"
      + "            coordinates\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The query document is the same string as the definition, because the query uses no fragments
   * that would need appending.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The name returned here matches the operation name written in the query text. One shared
   * instance is enough because it holds no state.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetMovementStatus";
    }
  };

  private final GetMovementStatusQuery.Variables variables;

  /**
   * The query declares both variables as non-null String!, so a null argument fails here with the
   * given message instead of producing a request that breaks that declaration.
   */
  public GetMovementStatusQuery(@Nonnull String device_id, @Nonnull String publishable_key) {
    Utils.checkNotNull(device_id, "device_id == null");
    Utils.checkNotNull(publishable_key, "publishable_key == null");
    // Variables takes the two references and builds its value map from them in this order.
    variables = new GetMovementStatusQuery.Variables(device_id, publishable_key);
  }

  @Override
  public String operationId() {
    return "007d5b26777daa639b4e6a10e10938b32be936025e3398c5110724481f9c60ab";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetMovementStatusQuery.Data wrapData(GetMovementStatusQuery.Data data) {
    return data;
  }

  @Override
  public GetMovementStatusQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetMovementStatusQuery.Data> responseFieldMapper() {
    // Each call returns a new mapper. That mapper creates its child mappers once and reuses them
    // for every nested object it reads.
    return new GetMovementStatusQuery.Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The builder is an alternative to the constructor. Both fields stay null until their setters
   * are called, so forgetting either one fails in build() with "device_id == null" or
   * "publishable_key == null" rather than later inside the client.
   */
  public static final class Builder {
    private @Nonnull String device_id;

    private @Nonnull String publishable_key;

    Builder() {
    }

    /**
     * Each setter returns the same builder so that calls can be chained; calling a setter twice
     * keeps the last value.
     */
    public Builder device_id(@Nonnull String device_id) {
      this.device_id = device_id;
      return this;
    }

    public Builder publishable_key(@Nonnull String publishable_key) {
      this.publishable_key = publishable_key;
      return this;
    }

    public GetMovementStatusQuery build() {
      Utils.checkNotNull(device_id, "device_id == null");
      Utils.checkNotNull(publishable_key, "publishable_key == null");
      return new GetMovementStatusQuery(device_id, publishable_key);
    }
  }

  /**
   * Holds the two query variables in two forms: named fields with accessors, and a map keyed by
   * the variable names used in the query text.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull String device_id;

    private final @Nonnull String publishable_key;

    /**
     * Insertion order keeps device_id ahead of publishable_key, matching the argument order in the
     * query text. The field is marked transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String device_id, @Nonnull String publishable_key) {
      this.device_id = device_id;
      this.publishable_key = publishable_key;
      // The map keys must match the $-less variable names in the query text and the variableName
      // entries in Data's field arguments; a different key would leave that variable unmatched.
      this.valueMap.put("device_id", device_id);
      this.valueMap.put("publishable_key", publishable_key);
    }

    public @Nonnull String device_id() {
      return device_id;
    }

    public @Nonnull String publishable_key() {
      return publishable_key;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and any attempt to change it throws
      // UnsupportedOperationException. The backing map is written only in the constructor, so the
      // view reflects exactly the two final fields.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // The marshaller writes the same two values as strings, in the same order as the value map,
      // for clients that serialize variables through an InputFieldWriter.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("device_id", device_id);
          writer.writeString("publishable_key", publishable_key);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single root field passes its two arguments as references: an entry of kind "Variable"
     * with a variableName points at the Variables entry of that name instead of carrying a literal
     * value. The true argument marks the field as optional, so a null result gives a Data with a
     * null getMovementStatus and does not fail.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getMovementStatus", "getMovementStatus", new UnmodifiableMapBuilder<String, Object>(2)
        .put("device_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device_id")
          .build())
        .put("publishable_key", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "publishable_key")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * This field is null when the server returns no status, as the optional flag above allows.
     */
    final @Nullable GetMovementStatus getMovementStatus;

    /**
     * The cached toString result; it stays null until the first toString call.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag marks the hash as computed, so a hash that happens to be 0 is cached too
     * instead of being worked out again on every call.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetMovementStatus getMovementStatus) {
      this.getMovementStatus = getMovementStatus;
    }

    public @Nullable GetMovementStatus getMovementStatus() {
      return this.getMovementStatus;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null status is written as a null object instead of calling a marshaller on it.
          writer.writeObject($responseFields[0], getMovementStatus != null ? getMovementStatus.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once and then reused. Two threads racing here may both build it, and
      // because every field is final they produce equal strings.
      if ($toString == null) {
        $toString = "Data{"
          + "getMovementStatus=" + getMovementStatus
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
        // Two Data objects are equal when both statuses are null, or when the statuses are equal
        // by GetMovementStatus.equals.
        return ((this.getMovementStatus == null) ? (that.getMovementStatus == null) : this.getMovementStatus.equals(that.getMovementStatus));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: with a null status, h = 1 × 1000003 = 1000003, and XOR with 0 leaves
        // 1000003. The hash is stored before the flag is set, and both fields are volatile, so a
        // thread that sees the flag as true also sees the stored hash.
        int h = 1;
        h *= 1000003;
        h ^= (getMovementStatus == null) ? 0 : getMovementStatus.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One status mapper is created per Data.Mapper and reused for every response that this
       * mapper reads.
       */
      final GetMovementStatus.Mapper getMovementStatusFieldMapper = new GetMovementStatus.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader passes the nested object to the anonymous ObjectReader, which hands it to the
        // status mapper. For a null value the reader returns null without calling the mapper, and
        // that null is what Data then holds.
        final GetMovementStatus getMovementStatus = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetMovementStatus>() {
          @Override
          public GetMovementStatus read(ResponseReader reader) {
            return getMovementStatusFieldMapper.map(reader);
          }
        });
        return new Data(getMovementStatus);
      }
    }
  }

  /**
   * The root of the response. It requires __typename, device_id, location, device_status and
   * device_info, and allows battery, metadata, views and trips to be absent. Instances are
   * immutable once built, apart from the cached toString and hash.
   */
  public static class GetMovementStatus {
    /**
     * The marshaller and the mapper both refer to entries by index: 3 is battery, 6 is metadata
     * and 8 is trips. Reordering this array without changing both would write and read the wrong
     * fields. The fourth argument of each entry marks whether the field may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("battery", "battery", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("device_status", "device_status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("device_info", "device_info", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("metadata", "metadata", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("views", "views", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("trips", "trips", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String device_id;

    final @Nonnull Location location;

    /**
     * The battery state arrives as text and is held as a BatteryState constant, or as null when
     * the response has none.
     */
    final @Nullable BatteryState battery;

    final @Nonnull Device_status device_status;

    final @Nonnull Device_info device_info;

    /**
     * metadata is the raw JSON text, because CustomType maps AWSJSON to String; this code never
     * parses it.
     */
    final @Nullable String metadata;

    final @Nullable Views views;

    /**
     * The trips list is null when the response omits it. An empty list stays empty, and items keep
     * the order in which they were received.
     */
    final @Nullable List<Trip> trips;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the five required values are checked. A response without device_info, for example,
     * fails here with "device_info == null", while a missing battery, metadata, views or trips is
     * stored as null.
     */
    public GetMovementStatus(@Nonnull String __typename, @Nonnull String device_id, @Nonnull Location location, @Nullable BatteryState battery, @Nonnull Device_status device_status, @Nonnull Device_info device_info, @Nullable String metadata, @Nullable Views views, @Nullable List<Trip> trips) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      this.location = Utils.checkNotNull(location, "location == null");
      this.battery = battery;
      this.device_status = Utils.checkNotNull(device_status, "device_status == null");
      this.device_info = Utils.checkNotNull(device_info, "device_info == null");
      this.metadata = metadata;
      this.views = views;
      this.trips = trips;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String device_id() {
      return this.device_id;
    }

    public @Nonnull Location location() {
      return this.location;
    }

    public @Nullable BatteryState battery() {
      return this.battery;
    }

    public @Nonnull Device_status device_status() {
      return this.device_status;
    }

    public @Nonnull Device_info device_info() {
      return this.device_info;
    }

    public @Nullable String metadata() {
      return this.metadata;
    }

    public @Nullable Views views() {
      return this.views;
    }

    public @Nullable List<Trip> trips() {
      return this.trips;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], device_id);
          writer.writeObject($responseFields[2], location.marshaller());
          // The enum is written by its constant name, which is the same text that valueOf accepts
          // in the mapper, so a marshalled status reads back to the same constant.
          writer.writeString($responseFields[3], battery != null ? battery.name() : null);
          writer.writeObject($responseFields[4], device_status.marshaller());
          writer.writeObject($responseFields[5], device_info.marshaller());
          // Custom scalars are written through their CustomTypeField, so the writer can apply the
          // handling registered for AWSJSON.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], metadata);
          writer.writeObject($responseFields[7], views != null ? views.marshaller() : null);
          // Each list item is cast to Trip and written through that trip's own marshaller. A null
          // list is passed to the writer as null.
          writer.writeList($responseFields[8], trips, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Trip) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetMovementStatus{"
          + "__typename=" + __typename + ", "
          + "device_id=" + device_id + ", "
          + "location=" + location + ", "
          + "battery=" + battery + ", "
          + "device_status=" + device_status + ", "
          + "device_info=" + device_info + ", "
          + "metadata=" + metadata + ", "
          + "views=" + views + ", "
          + "trips=" + trips
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetMovementStatus) {
        GetMovementStatus that = (GetMovementStatus) o;
        // Equality covers all nine fields. Nullable fields count as equal when both are null, and
        // the trips lists must match element by element in the same order.
        return this.__typename.equals(that.__typename)
         && this.device_id.equals(that.device_id)
         && this.location.equals(that.location)
         && ((this.battery == null) ? (that.battery == null) : this.battery.equals(that.battery))
         && this.device_status.equals(that.device_status)
         && this.device_info.equals(that.device_info)
         && ((this.metadata == null) ? (that.metadata == null) : this.metadata.equals(that.metadata))
         && ((this.views == null) ? (that.views == null) : this.views.equals(that.views))
         && ((this.trips == null) ? (that.trips == null) : this.trips.equals(that.trips));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash mixes the same nine fields that equals compares, in declaration order, so equal
      // objects always produce equal hashes. Each null field contributes 0 after its multiply
      // step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        h *= 1000003;
        h ^= (battery == null) ? 0 : battery.hashCode();
        h *= 1000003;
        h ^= device_status.hashCode();
        h *= 1000003;
        h ^= device_info.hashCode();
        h *= 1000003;
        h ^= (metadata == null) ? 0 : metadata.hashCode();
        h *= 1000003;
        h ^= (views == null) ? 0 : views.hashCode();
        h *= 1000003;
        h ^= (trips == null) ? 0 : trips.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetMovementStatus> {
      /**
       * Child mappers are created once per status mapper. The trips mapper is reused for every
       * item in the list.
       */
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      final Device_status.Mapper device_statusFieldMapper = new Device_status.Mapper();

      final Device_info.Mapper device_infoFieldMapper = new Device_info.Mapper();

      final Views.Mapper viewsFieldMapper = new Views.Mapper();

      final Trip.Mapper tripsFieldMapper = new Trip.Mapper();

      @Override
      public GetMovementStatus map(ResponseReader reader) {
        // Values are read by the same indices that the marshaller writes, so the two stay in step
        // as long as the array is unchanged.
        final String __typename = reader.readString($responseFields[0]);
        final String device_id = reader.readString($responseFields[1]);
        final Location location = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        final BatteryState battery;
        // The enum arrives as text. Null stays null, and any other text goes through valueOf,
        // which throws IllegalArgumentException for a name that BatteryState does not declare.
        String batteryStr = reader.readString($responseFields[3]);
        battery = batteryStr == null ? null : BatteryState.valueOf(batteryStr);
        final Device_status device_status = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Device_status>() {
          @Override
          public Device_status read(ResponseReader reader) {
            return device_statusFieldMapper.map(reader);
          }
        });
        final Device_info device_info = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Device_info>() {
          @Override
          public Device_info read(ResponseReader reader) {
            return device_infoFieldMapper.map(reader);
          }
        });
        // The cast selects the custom-type read, which returns a String here because CustomType
        // declares String as the Java type of AWSJSON.
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final Views views = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Views>() {
          @Override
          public Views read(ResponseReader reader) {
            return viewsFieldMapper.map(reader);
          }
        });
        // readList calls the outer reader once for each element. That reader reads the element as
        // an object with the shared trips mapper, so the result has the same length and order as
        // the response list.
        final List<Trip> trips = reader.readList($responseFields[8], new ResponseReader.ListReader<Trip>() {
          @Override
          public Trip read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Trip>() {
              @Override
              public Trip read(ResponseReader reader) {
                return tripsFieldMapper.map(reader);
              }
            });
          }
        });
        // Construction runs the required-field checks, so a response that lacks a required object
        // fails at this point.
        return new GetMovementStatus(__typename, device_id, location, battery, device_status, device_info, metadata, views, trips);
      }
    }
  }

  /**
   * One location fix: a geometry, three optional numeric readings, and a required timestamp kept
   * as text.
   */
  public static class Location {
    /**
     * accuracy, bearing and speed are marked optional, while geometry and recorded_at are
     * required, matching the null checks in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("geometry", "geometry", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("accuracy", "accuracy", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("bearing", "bearing", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("speed", "speed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Geometry geometry;

    /**
     * Boxed Doubles let a missing reading be null instead of being confused with a real 0.0.
     */
    final @Nullable Double accuracy;

    final @Nullable Double bearing;

    final @Nullable Double speed;

    /**
     * The timestamp stays as the text received, because CustomType maps AWSDATETIME to String; no
     * date parsing happens in this class.
     */
    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Location(@Nonnull String __typename, @Nonnull Geometry geometry, @Nullable Double accuracy, @Nullable Double bearing, @Nullable Double speed, @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.geometry = Utils.checkNotNull(geometry, "geometry == null");
      this.accuracy = accuracy;
      this.bearing = bearing;
      this.speed = speed;
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull Geometry geometry() {
      return this.geometry;
    }

    public @Nullable Double accuracy() {
      return this.accuracy;
    }

    public @Nullable Double bearing() {
      return this.bearing;
    }

    public @Nullable Double speed() {
      return this.speed;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], geometry.marshaller());
          // The optional readings are passed as boxed values, so a null reading is written as null
          // and not as 0.
          writer.writeDouble($responseFields[2], accuracy);
          writer.writeDouble($responseFields[3], bearing);
          writer.writeDouble($responseFields[4], speed);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "geometry=" + geometry + ", "
          + "accuracy=" + accuracy + ", "
          + "bearing=" + bearing + ", "
          + "speed=" + speed + ", "
          + "recorded_at=" + recorded_at
          + "}";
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
        // Double.equals compares bit patterns, so NaN equals NaN here, while 0.0 and -0.0 count as
        // different readings.
        return this.__typename.equals(that.__typename)
         && this.geometry.equals(that.geometry)
         && ((this.accuracy == null) ? (that.accuracy == null) : this.accuracy.equals(that.accuracy))
         && ((this.bearing == null) ? (that.bearing == null) : this.bearing.equals(that.bearing))
         && ((this.speed == null) ? (that.speed == null) : this.speed.equals(that.speed))
         && this.recorded_at.equals(that.recorded_at);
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
        // A null reading contributes 0, and a non-null one contributes Double.hashCode, matching
        // the null handling in equals.
        h ^= (accuracy == null) ? 0 : accuracy.hashCode();
        h *= 1000003;
        h ^= (bearing == null) ? 0 : bearing.hashCode();
        h *= 1000003;
        h ^= (speed == null) ? 0 : speed.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location> {
      final Geometry.Mapper geometryFieldMapper = new Geometry.Mapper();

      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Geometry geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // readDouble returns a boxed value, which is null when the optional field is absent, so
        // nothing is unboxed here.
        final Double accuracy = reader.readDouble($responseFields[2]);
        final Double bearing = reader.readDouble($responseFields[3]);
        final Double speed = reader.readDouble($responseFields[4]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        return new Location(__typename, geometry, accuracy, bearing, speed, recorded_at);
      }
    }
  }

  /**
   * A point's coordinate list as the server sends it, kept in the order received.
   */
  public static class Geometry {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The list is required but its length is not checked; an empty list is accepted as it is.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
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
              // Each item is cast to Double, because the list writer passes items as plain
              // Objects.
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
        // List.equals is order-sensitive: [1.0, 2.0] does not equal [2.0, 1.0].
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
        // readList calls the item reader once per number and builds a list of the same length.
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

  /**
   * A status text plus three optional detail objects. The query asks for all three, and this code
   * accepts any combination of them, including none.
   */
  public static class Device_status {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("active", "active", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("inactive", "inactive", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("disconnected", "disconnected", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * value stays a plain String: it is read with forString and is not converted to an enum, so
     * any text the server sends is kept.
     */
    final @Nonnull String value;

    final @Nullable Active active;

    final @Nullable Inactive inactive;

    final @Nullable Disconnected disconnected;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Device_status(@Nonnull String __typename, @Nonnull String value, @Nullable Active active, @Nullable Inactive inactive, @Nullable Disconnected disconnected) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.value = Utils.checkNotNull(value, "value == null");
      this.active = active;
      this.inactive = inactive;
      this.disconnected = disconnected;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String value() {
      return this.value;
    }

    public @Nullable Active active() {
      return this.active;
    }

    public @Nullable Inactive inactive() {
      return this.inactive;
    }

    public @Nullable Disconnected disconnected() {
      return this.disconnected;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], value);
          // Each detail object is written only when present; a null detail is written as a null
          // object.
          writer.writeObject($responseFields[2], active != null ? active.marshaller() : null);
          writer.writeObject($responseFields[3], inactive != null ? inactive.marshaller() : null);
          writer.writeObject($responseFields[4], disconnected != null ? disconnected.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Device_status{"
          + "__typename=" + __typename + ", "
          + "value=" + value + ", "
          + "active=" + active + ", "
          + "inactive=" + inactive + ", "
          + "disconnected=" + disconnected
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Device_status) {
        Device_status that = (Device_status) o;
        // Equality needs the same value text and the same presence and contents for each of the
        // three detail objects.
        return this.__typename.equals(that.__typename)
         && this.value.equals(that.value)
         && ((this.active == null) ? (that.active == null) : this.active.equals(that.active))
         && ((this.inactive == null) ? (that.inactive == null) : this.inactive.equals(that.inactive))
         && ((this.disconnected == null) ? (that.disconnected == null) : this.disconnected.equals(that.disconnected));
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
        h ^= value.hashCode();
        h *= 1000003;
        h ^= (active == null) ? 0 : active.hashCode();
        h *= 1000003;
        h ^= (inactive == null) ? 0 : inactive.hashCode();
        h *= 1000003;
        h ^= (disconnected == null) ? 0 : disconnected.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Device_status> {
      /**
       * Each detail kind has its own mapper, created once per status mapper.
       */
      final Active.Mapper activeFieldMapper = new Active.Mapper();

      final Inactive.Mapper inactiveFieldMapper = new Inactive.Mapper();

      final Disconnected.Mapper disconnectedFieldMapper = new Disconnected.Mapper();

      @Override
      public Device_status map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String value = reader.readString($responseFields[1]);
        // Each detail is read through its own mapper and comes back null when the response has no
        // object for it.
        final Active active = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Active>() {
          @Override
          public Active read(ResponseReader reader) {
            return activeFieldMapper.map(reader);
          }
        });
        final Inactive inactive = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Inactive>() {
          @Override
          public Inactive read(ResponseReader reader) {
            return inactiveFieldMapper.map(reader);
          }
        });
        final Disconnected disconnected = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Disconnected>() {
          @Override
          public Disconnected read(ResponseReader reader) {
            return disconnectedFieldMapper.map(reader);
          }
        });
        return new Device_status(__typename, value, active, inactive, disconnected);
      }
    }
  }

  /**
   * Detail for an active state: an activity constant and the time it was recorded.
   */
  public static class Active {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("activity", "activity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The activity is a required ActivityType constant, so an instance cannot hold a null
     * activity.
     */
    final @Nonnull ActivityType activity;

    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Active(@Nonnull String __typename, @Nonnull ActivityType activity, @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.activity = Utils.checkNotNull(activity, "activity == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull ActivityType activity() {
      return this.activity;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The activity is written as its constant name, which the mapper turns back into the
          // same constant.
          writer.writeString($responseFields[1], activity.name());
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Active{"
          + "__typename=" + __typename + ", "
          + "activity=" + activity + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Active) {
        Active that = (Active) o;
        return this.__typename.equals(that.__typename)
         && this.activity.equals(that.activity)
         && this.recorded_at.equals(that.recorded_at);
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
        h ^= activity.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Active> {
      @Override
      public Active map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final ActivityType activity;
        String activityStr = reader.readString($responseFields[1]);
        // Null text becomes null and then fails in the constructor with "activity == null". A name
        // not declared in ActivityType fails earlier, inside valueOf, with
        // IllegalArgumentException.
        activity = activityStr == null ? null : ActivityType.valueOf(activityStr);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Active(__typename, activity, recorded_at);
      }
    }
  }

  /**
   * Detail for an inactive state: a required InactiveReason constant and its recorded time.
   */
  public static class Inactive {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The reason must be a declared InactiveReason constant; the constructor rejects null.
     */
    final @Nonnull InactiveReason reason;

    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Inactive(@Nonnull String __typename, @Nonnull InactiveReason reason, @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.reason = Utils.checkNotNull(reason, "reason == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull InactiveReason reason() {
      return this.reason;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The reason is written as its constant name, mirroring the valueOf call in the mapper.
          writer.writeString($responseFields[1], reason.name());
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Inactive{"
          + "__typename=" + __typename + ", "
          + "reason=" + reason + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Inactive) {
        Inactive that = (Inactive) o;
        return this.__typename.equals(that.__typename)
         && this.reason.equals(that.reason)
         && this.recorded_at.equals(that.recorded_at);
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
        h ^= reason.hashCode();
        h *= 1000003;
        h ^= recorded_at.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Inactive> {
      @Override
      public Inactive map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final InactiveReason reason;
        String reasonStr = reader.readString($responseFields[1]);
        // Like the activity in Active, a missing reason fails in the constructor and an unknown
        // one fails in valueOf.
        reason = reasonStr == null ? null : InactiveReason.valueOf(reasonStr);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Inactive(__typename, reason, recorded_at);
      }
    }
  }

  /**
   * Detail for a disconnected state. Besides __typename it holds only the time of disconnection,
   * kept as text.
   */
  public static class Disconnected {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both values are required, so a disconnected detail without a timestamp cannot be built.
     */
    public Disconnected(@Nonnull String __typename, @Nonnull String recorded_at) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.recorded_at = Utils.checkNotNull(recorded_at, "recorded_at == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String recorded_at() {
      return this.recorded_at;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Disconnected{"
          + "__typename=" + __typename + ", "
          + "recorded_at=" + recorded_at
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Disconnected) {
        Disconnected that = (Disconnected) o;
        // Two disconnected details are equal only when their timestamps match as text, so the same
        // instant written in a different format counts as different.
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at);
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Disconnected> {
      @Override
      public Disconnected map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Disconnected(__typename, recorded_at);
      }
    }
  }

  /**
   * Descriptive device and app details. Every field except __typename is optional and kept as
   * text, including app_version_number, which is read with forString.
   */
  public static class Device_info {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_name", "app_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_version_string", "app_version_string", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("app_version_number", "app_version_number", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_brand", "device_brand", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_model", "device_model", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("os_name", "os_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("os_version", "os_version", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sdk_version", "sdk_version", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String app_name;

    final @Nullable String app_version_string;

    final @Nullable String app_version_number;

    final @Nullable String device_brand;

    final @Nullable String device_model;

    final @Nullable String name;

    final @Nullable String os_name;

    final @Nullable String os_version;

    final @Nullable String sdk_version;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Device_info(@Nonnull String __typename, @Nullable String app_name, @Nullable String app_version_string, @Nullable String app_version_number, @Nullable String device_brand, @Nullable String device_model, @Nullable String name, @Nullable String os_name, @Nullable String os_version, @Nullable String sdk_version) {
      // Only __typename is checked; each of the nine descriptive values may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.app_name = app_name;
      this.app_version_string = app_version_string;
      this.app_version_number = app_version_number;
      this.device_brand = device_brand;
      this.device_model = device_model;
      this.name = name;
      this.os_name = os_name;
      this.os_version = os_version;
      this.sdk_version = sdk_version;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String app_name() {
      return this.app_name;
    }

    public @Nullable String app_version_string() {
      return this.app_version_string;
    }

    public @Nullable String app_version_number() {
      return this.app_version_number;
    }

    public @Nullable String device_brand() {
      return this.device_brand;
    }

    public @Nullable String device_model() {
      return this.device_model;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String os_name() {
      return this.os_name;
    }

    public @Nullable String os_version() {
      return this.os_version;
    }

    public @Nullable String sdk_version() {
      return this.sdk_version;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], app_name);
          writer.writeString($responseFields[2], app_version_string);
          writer.writeString($responseFields[3], app_version_number);
          writer.writeString($responseFields[4], device_brand);
          writer.writeString($responseFields[5], device_model);
          writer.writeString($responseFields[6], name);
          writer.writeString($responseFields[7], os_name);
          writer.writeString($responseFields[8], os_version);
          writer.writeString($responseFields[9], sdk_version);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Device_info{"
          + "__typename=" + __typename + ", "
          + "app_name=" + app_name + ", "
          + "app_version_string=" + app_version_string + ", "
          + "app_version_number=" + app_version_number + ", "
          + "device_brand=" + device_brand + ", "
          + "device_model=" + device_model + ", "
          + "name=" + name + ", "
          + "os_name=" + os_name + ", "
          + "os_version=" + os_version + ", "
          + "sdk_version=" + sdk_version
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Device_info) {
        Device_info that = (Device_info) o;
        // Each nullable field compares equal when both sides are null; otherwise String.equals
        // decides, and case counts.
        return this.__typename.equals(that.__typename)
         && ((this.app_name == null) ? (that.app_name == null) : this.app_name.equals(that.app_name))
         && ((this.app_version_string == null) ? (that.app_version_string == null) : this.app_version_string.equals(that.app_version_string))
         && ((this.app_version_number == null) ? (that.app_version_number == null) : this.app_version_number.equals(that.app_version_number))
         && ((this.device_brand == null) ? (that.device_brand == null) : this.device_brand.equals(that.device_brand))
         && ((this.device_model == null) ? (that.device_model == null) : this.device_model.equals(that.device_model))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.os_name == null) ? (that.os_name == null) : this.os_name.equals(that.os_name))
         && ((this.os_version == null) ? (that.os_version == null) : this.os_version.equals(that.os_version))
         && ((this.sdk_version == null) ? (that.sdk_version == null) : this.sdk_version.equals(that.sdk_version));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Ten fields are mixed in declaration order, each null contributing 0, which keeps the hash
      // consistent with equals.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (app_name == null) ? 0 : app_name.hashCode();
        h *= 1000003;
        h ^= (app_version_string == null) ? 0 : app_version_string.hashCode();
        h *= 1000003;
        h ^= (app_version_number == null) ? 0 : app_version_number.hashCode();
        h *= 1000003;
        h ^= (device_brand == null) ? 0 : device_brand.hashCode();
        h *= 1000003;
        h ^= (device_model == null) ? 0 : device_model.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (os_name == null) ? 0 : os_name.hashCode();
        h *= 1000003;
        h ^= (os_version == null) ? 0 : os_version.hashCode();
        h *= 1000003;
        h ^= (sdk_version == null) ? 0 : sdk_version.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Device_info> {
      @Override
      public Device_info map(ResponseReader reader) {
        // Each value is read as a plain string, by the index that the marshaller uses for it.
        final String __typename = reader.readString($responseFields[0]);
        final String app_name = reader.readString($responseFields[1]);
        final String app_version_string = reader.readString($responseFields[2]);
        final String app_version_number = reader.readString($responseFields[3]);
        final String device_brand = reader.readString($responseFields[4]);
        final String device_model = reader.readString($responseFields[5]);
        final String name = reader.readString($responseFields[6]);
        final String os_name = reader.readString($responseFields[7]);
        final String os_version = reader.readString($responseFields[8]);
        final String sdk_version = reader.readString($responseFields[9]);
        return new Device_info(__typename, app_name, app_version_string, app_version_number, device_brand, device_model, name, os_name, os_version, sdk_version);
      }
    }
  }

  /**
   * Links for the device as a whole. This object is optional on the status, while trips use
   * Views1, which has the same shape but is a separate type. Because equals checks instanceof, a
   * Views never equals a Views1 even when both URLs match.
   */
  public static class Views {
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
     * Only __typename is required, so either URL may be null.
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
        // URLs are compared as exact strings, so a difference only in case or a trailing slash
        // makes two instances unequal.
        return this.__typename.equals(that.__typename)
         && ((this.embed_url == null) ? (that.embed_url == null) : this.embed_url.equals(that.embed_url))
         && ((this.share_url == null) ? (that.share_url == null) : this.share_url.equals(that.share_url));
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
        final String __typename = reader.readString($responseFields[0]);
        final String embed_url = reader.readString($responseFields[1]);
        final String share_url = reader.readString($responseFields[2]);
        return new Views(__typename, embed_url, share_url);
      }
    }
  }

  /**
   * One trip from the status list. It requires an id, a start time, a status and views, and may
   * lack a completion time, metadata, a destination, relevance data and an estimate.
   */
  public static class Trip {
    /**
     * Required entries here are trip_id, started_at, status and views. completed_at, metadata,
     * destination, eta_relevance_data and estimate may be null, matching the checks in the
     * constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),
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

    final @Nonnull String started_at;

    /**
     * completed_at is null when the response gives no completion time; when present it is the text
     * received.
     */
    final @Nullable String completed_at;

    final @Nonnull TripStatus status;

    /**
     * Like the status-level metadata, this is raw AWSJSON text that is never parsed here.
     */
    final @Nullable String metadata;

    /**
     * Views1 is required here, unlike the optional top-level views.
     */
    final @Nonnull Views1 views;

    final @Nullable Destination destination;

    final @Nullable Eta_relevance_data eta_relevance_data;

    final @Nullable Estimate estimate;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Trip(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull String started_at, @Nullable String completed_at, @Nonnull TripStatus status, @Nullable String metadata, @Nonnull Views1 views, @Nullable Destination destination, @Nullable Eta_relevance_data eta_relevance_data, @Nullable Estimate estimate) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.started_at = Utils.checkNotNull(started_at, "started_at == null");
      this.completed_at = completed_at;
      // A null status, which the mapper produces when the text is missing, fails here with "status
      // == null".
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

    public @Nonnull Views1 views() {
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
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], started_at);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], completed_at);
          // The status is written by constant name, so TripStatus.valueOf in the mapper reads it
          // back to the same constant.
          writer.writeString($responseFields[4], status.name());
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], metadata);
          writer.writeObject($responseFields[6], views.marshaller());
          writer.writeObject($responseFields[7], destination != null ? destination.marshaller() : null);
          writer.writeObject($responseFields[8], eta_relevance_data != null ? eta_relevance_data.marshaller() : null);
          writer.writeObject($responseFields[9], estimate != null ? estimate.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Trip{"
          + "__typename=" + __typename + ", "
          + "trip_id=" + trip_id + ", "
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
      if (o instanceof Trip) {
        Trip that = (Trip) o;
        // Equality covers all ten fields. Nested objects compare through their own equals, so two
        // trips match only if their destinations, estimates and routes match in full.
        return this.__typename.equals(that.__typename)
         && this.trip_id.equals(that.trip_id)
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
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= trip_id.hashCode();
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

    public static final class Mapper implements ResponseFieldMapper<Trip> {
      /**
       * Child mappers for the four nested objects are created once. Because the status mapper
       * keeps a single trip mapper, they are reused for every trip in a list.
       */
      final Views1.Mapper viewsFieldMapper = new Views1.Mapper();

      final Destination.Mapper destinationFieldMapper = new Destination.Mapper();

      final Eta_relevance_data.Mapper eta_relevance_dataFieldMapper = new Eta_relevance_data.Mapper();

      final Estimate.Mapper estimateFieldMapper = new Estimate.Mapper();

      @Override
      public Trip map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String trip_id = reader.readString($responseFields[1]);
        final String started_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String completed_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final TripStatus status;
        String statusStr = reader.readString($responseFields[4]);
        // Unknown status text throws IllegalArgumentException from valueOf, and missing text leads
        // to the constructor's null check.
        status = statusStr == null ? null : TripStatus.valueOf(statusStr);
        final String metadata = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final Views1 views = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Views1>() {
          @Override
          public Views1 read(ResponseReader reader) {
            return viewsFieldMapper.map(reader);
          }
        });
        final Destination destination = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Destination>() {
          @Override
          public Destination read(ResponseReader reader) {
            return destinationFieldMapper.map(reader);
          }
        });
        final Eta_relevance_data eta_relevance_data = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Eta_relevance_data>() {
          @Override
          public Eta_relevance_data read(ResponseReader reader) {
            return eta_relevance_dataFieldMapper.map(reader);
          }
        });
        final Estimate estimate = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<Estimate>() {
          @Override
          public Estimate read(ResponseReader reader) {
            return estimateFieldMapper.map(reader);
          }
        });
        // The required-field checks run here, so a trip missing views fails even if every other
        // field is present.
        return new Trip(__typename, trip_id, started_at, completed_at, status, metadata, views, destination, eta_relevance_data, estimate);
      }
    }
  }

  /**
   * The same shape as Views, but a distinct type used only inside a trip, where it is required.
   */
  public static class Views1 {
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
     * Only __typename is checked; both URLs may be absent.
     */
    public Views1(@Nonnull String __typename, @Nullable String embed_url, @Nullable String share_url) {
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
          writer.writeString($responseFields[1], embed_url);
          writer.writeString($responseFields[2], share_url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Views1{"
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
      if (o instanceof Views1) {
        Views1 that = (Views1) o;
        return this.__typename.equals(that.__typename)
         && ((this.embed_url == null) ? (that.embed_url == null) : this.embed_url.equals(that.embed_url))
         && ((this.share_url == null) ? (that.share_url == null) : this.share_url.equals(that.share_url));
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
        h ^= (embed_url == null) ? 0 : embed_url.hashCode();
        h *= 1000003;
        h ^= (share_url == null) ? 0 : share_url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Views1> {
      @Override
      public Views1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String embed_url = reader.readString($responseFields[1]);
        final String share_url = reader.readString($responseFields[2]);
        return new Views1(__typename, embed_url, share_url);
      }
    }
  }

  /**
   * A trip's target: a required geometry and radius, three optional timestamps and an optional
   * address.
   */
  public static class Destination {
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

    final @Nonnull Geometry1 geometry;

    /**
     * The radius is a primitive int, because the field is required; an instance always has a
     * number, with no null case.
     */
    final int radius;

    final @Nullable String scheduled_at;

    final @Nullable String arrived_at;

    final @Nullable String exited_at;

    final @Nullable String address;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Destination(@Nonnull String __typename, @Nonnull Geometry1 geometry, int radius, @Nullable String scheduled_at, @Nullable String arrived_at, @Nullable String exited_at, @Nullable String address) {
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

    public @Nonnull Geometry1 geometry() {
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
          writer.writeObject($responseFields[1], geometry.marshaller());
          writer.writeInt($responseFields[2], radius);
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
        // The int is mixed in directly, without a hashCode call; for example, a radius of 0 leaves
        // h unchanged after its multiply step.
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
      final Geometry1.Mapper geometryFieldMapper = new Geometry1.Mapper();

      @Override
      public Destination map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Geometry1 geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry1>() {
          @Override
          public Geometry1 read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        // readInt returns a boxed Integer, which is unboxed into the int here. This works on the
        // required flag of the radius entry, since unboxing a null would throw
        // NullPointerException.
        final int radius = reader.readInt($responseFields[2]);
        final String scheduled_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String arrived_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String exited_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final String address = reader.readString($responseFields[6]);
        // The three timestamps and the address go in as received, null or not.
        return new Destination(__typename, geometry, radius, scheduled_at, arrived_at, exited_at, address);
      }
    }
  }

  /**
   * The destination's coordinate list. Its contents match Geometry, but it is a separate type, so
   * a Geometry and a Geometry1 are never equal.
   */
  public static class Geometry1 {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Geometry1(@Nonnull String __typename, @Nonnull List<Double> coordinates) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The list is required, but its length and values are not checked.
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
              listItemWriter.writeDouble((Double) value);
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Geometry1{"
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
      if (o instanceof Geometry1) {
        Geometry1 that = (Geometry1) o;
        // The coordinate lists must hold equal Doubles in the same order.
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

    public static final class Mapper implements ResponseFieldMapper<Geometry1> {
      @Override
      public Geometry1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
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
   * Relevance flags for a trip's estimate: a required boolean and an optional reason text.
   */
  public static class Eta_relevance_data {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The status is a primitive boolean, because the field is marked required and so always has a
     * value.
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
        // The boolean is boxed to take its hash, which is 1231 for true and 1237 for false.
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
        // readBoolean returns a boxed value that is unboxed here, which relies on the field being
        // required.
        final boolean status = reader.readBoolean($responseFields[1]);
        final String reason = reader.readString($responseFields[2]);
        return new Eta_relevance_data(__typename, status, reason);
      }
    }
  }

  /**
   * A trip's estimate, which holds only a required route.
   */
  public static class Estimate {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("route", "route", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull Route route;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Both values are checked, so an estimate always carries a route.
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
        h ^= route.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Estimate> {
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
        return new Estimate(__typename, route);
      }
    }
  }

  /**
   * The estimated route: required distance, duration, addresses and polyline, plus an optional
   * remaining duration.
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
     * distance and duration are primitive ints, because both fields are required.
     */
    final int distance;

    final int duration;

    /**
     * The remaining duration stays boxed, so an absent value is null and cannot be mistaken for 0.
     */
    final @Nullable Integer remaining_duration;

    final @Nonnull String start_address;

    final @Nonnull String end_address;

    final @Nonnull Polyline polyline;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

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
          // The boxed value is passed as it is, so a null remaining duration is written as null.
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
        // Ints are compared with ==, and the nullable Integer uses equals with a check for both
        // being null.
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
        // The ints are mixed in directly, while the nullable Integer contributes 0 when absent.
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
        // Both required ints are unboxed from readInt's result, which relies on the required flags
        // of entries 1 and 2.
        final int distance = reader.readInt($responseFields[1]);
        final int duration = reader.readInt($responseFields[2]);
        // The optional value stays an Integer, so a missing remaining duration does not throw on
        // unboxing.
        final Integer remaining_duration = reader.readInt($responseFields[3]);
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
   * The route's shape as a list of points, where each point is itself a list of numbers.
   */
  public static class Polyline {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The outer list is required; the inner lists are not checked for length or null.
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
        // Nested List.equals compares point by point, then number by number, so order matters at
        // both levels.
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

    public static final class Mapper implements ResponseFieldMapper<Polyline> {
      @Override
      public Polyline map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Two nested readList calls are used: the outer reader runs once per point and the inner
        // one once per number. For example, [[1.0,2.0],[3.0,4.0]] becomes two lists of two Doubles
        // each, in that order.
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
        // The nested lists go straight into the constructor, which rejects only a null outer list.
        return new Polyline(__typename, coordinates);
      }
    }
  }
}
