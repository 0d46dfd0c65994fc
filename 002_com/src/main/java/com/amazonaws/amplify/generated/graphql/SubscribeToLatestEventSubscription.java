/*
 * Builds and decodes a GraphQL subscription that asks for the latest event of one device, selected
 * by an optional device id. A caller creates the operation through the constructor or the Builder,
 * which wraps the id in Variables. The client sends the query text along with the variable values
 * that the Variables marshaller writes. Each server payload is turned into objects by Data.Mapper,
 * which hands every nested selection to the Mapper of its own class: Data, then
 * SubscribeToLatestEvent, then Location and Geometry, Device_status with its three state objects,
 * and Trip_update. Every result class is immutable, and its marshaller writes fields in the same
 * order its mapper reads them.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.ActivityType;
import type.BatteryState;
import type.CustomType;
import type.InactiveReason;
import type.TripChangeReason;

/**
 * Subscription to the latest event of one device. Each event carries any of a location, a device status, a battery
 * state and a trip update (the trip id and the reason of its change).
 */
public final class SubscribeToLatestEventSubscription implements Subscription<SubscribeToLatestEventSubscription.Data, SubscribeToLatestEventSubscription.Data, SubscribeToLatestEventSubscription.Variables> {
  /**
   * Query text sent to the server. Its selection sets line up field by field with the
   * $responseFields arrays below, and each mapper reads only the names listed in its array. A
   * field added here without a matching entry in the array and the mapper is never read into any
   * object.
   */
  public static final String OPERATION_DEFINITION = "subscription SubscribeToLatestEvent($device_id: String) {\n"
      + "  subscribeToLatestEvent(device_id: $device_id) {\n"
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
      + "    battery\n"
      + "    trip_update {\n"
      + "      __typename\n"
      + "      trip_id\n"
      + "      change_reason\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Same text under a second name; queryDocument returns this constant.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared name object, so name() returns this same instance for every subscription object.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SubscribeToLatestEvent";
    }
  };

  /**
   * Holds the device id as given, possibly null. It is set once in the constructor and returned by
   * variables().
   */
  private final SubscribeToLatestEventSubscription.Variables variables;

  /**
   * A null device_id is accepted. No check is made here; the null is kept and later handed to the
   * writer as it is.
   */
  public SubscribeToLatestEventSubscription(@Nullable String device_id) {
    variables = new SubscribeToLatestEventSubscription.Variables(device_id);
  }

  @Override
  public String operationId() {
    // Fixed identifier of the operation. It is the same for every instance and does not depend on
    // the variables.
    return "5c1417f01928f9d42ccd20d1687fd5552893e265dbd64cdc3fc00a0dc6afc961";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped result type in the Subscription signature, so the payload
   * passes through unchanged.
   */
  @Override
  public SubscribeToLatestEventSubscription.Data wrapData(SubscribeToLatestEventSubscription.Data data) {
    return data;
  }

  @Override
  public SubscribeToLatestEventSubscription.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new Data.Mapper with its own nested mappers. A mapper holds no state
   * between reads other than those mapper objects.
   */
  @Override
  public ResponseFieldMapper<SubscribeToLatestEventSubscription.Data> responseFieldMapper() {
    return new SubscribeToLatestEventSubscription.Data.Mapper();
  }

  /**
   * A new Builder starts with device_id null, so calling build() without the setter gives the same
   * result as passing null to the constructor.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable helper for creating the subscription. The device_id it holds can be set any number of
   * times before build().
   */
  public static final class Builder {
    private @Nullable String device_id;

    /**
     * Package-private, so outside code reaches the builder only through builder().
     */
    Builder() {
    }

    /**
     * Returns this builder so calls can be chained, for example builder().device_id("d1").build().
     */
    public Builder device_id(@Nullable String device_id) {
      this.device_id = device_id;
      return this;
    }

    /**
     * Each call makes a new subscription from the current device_id. Later changes to the builder
     * do not affect subscriptions already built.
     */
    public SubscribeToLatestEventSubscription build() {
      return new SubscribeToLatestEventSubscription(device_id);
    }
  }

  /**
   * Variable values of the operation, fixed at construction. The id is kept twice: as a field for
   * the accessor and the marshaller, and in valueMap for callers that read variables by name.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nullable String device_id;

    /**
     * LinkedHashMap keeps entries in insertion order. The transient modifier leaves the map out of
     * default Java serialization, and only the constructor fills it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nullable String device_id) {
      this.device_id = device_id;
      // The key matches the $device_id variable in OPERATION_DEFINITION. A null id is stored as a
      // null value under that key, so the map holds exactly one entry in every case.
      this.valueMap.put("device_id", device_id);
    }

    public @Nullable String device_id() {
      return device_id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view and cannot change the variables through it. The backing map
      // is not written after the constructor.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Builds a new marshaller on each call. It writes the same device_id the map holds, under the
     * same name.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The written name has to equal the variable name declared in the query text, or the
          // server cannot bind the value to $device_id.
          writer.writeString("device_id", device_id);
        }
      };
    }
  }

  /**
   * Root of the response. It holds the single top-level field, or null when the server sends that
   * field as null.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map marks device_id as a reference to the operation variable of that name
     * rather than a literal value. The true flag marks the field as optional, which matches the
     * nullable field below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("subscribeToLatestEvent", "subscribeToLatestEvent", new UnmodifiableMapBuilder<String, Object>(1)
        .put("device_id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "device_id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable SubscribeToLatestEvent subscribeToLatestEvent;

    /**
     * Cached toString text, built on the first call and then reused. It stays correct for the
     * object's whole lifetime because every field it reads is final.
     */
    private volatile String $toString;

    /**
     * Cached hash. It is meaningful only once $hashCodeMemoized is true.
     */
    private volatile int $hashCode;

    /**
     * Set only after $hashCode is written. Both fields are volatile, so a thread that reads true
     * here also sees the stored hash. Two threads may both compute the hash, but they store the
     * same value.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable SubscribeToLatestEvent subscribeToLatestEvent) {
      this.subscribeToLatestEvent = subscribeToLatestEvent;
    }

    public @Nullable SubscribeToLatestEvent subscribeToLatestEvent() {
      return this.subscribeToLatestEvent;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null event is written as a null object. Otherwise the event's own marshaller writes
          // its fields.
          writer.writeObject($responseFields[0], subscribeToLatestEvent != null ? subscribeToLatestEvent.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Two threads may both build the string at the same time; they produce equal text, so either
      // write leaves a correct cache.
      if ($toString == null) {
        $toString = "Data{"
          + "subscribeToLatestEvent=" + subscribeToLatestEvent
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // Identity check; an object is equal to itself without comparing fields.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-aware comparison, so two Data objects whose events are both null are equal.
        return ((this.subscribeToLatestEvent == null) ? (that.subscribeToLatestEvent == null) : this.subscribeToLatestEvent.equals(that.subscribeToLatestEvent));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null event the result is 1 * 1000003, then XOR 0, which gives 1000003. With an
        // event present, 1000003 is XORed with the event's hash.
        int h = 1;
        h *= 1000003;
        h ^= (subscribeToLatestEvent == null) ? 0 : subscribeToLatestEvent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reusable mapper. Its nested mapper is created once here and shared by every call to map.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SubscribeToLatestEvent.Mapper subscribeToLatestEventFieldMapper = new SubscribeToLatestEvent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the field holds an object. For a null field
        // it returns null without calling the reader.
        final SubscribeToLatestEvent subscribeToLatestEvent = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SubscribeToLatestEvent>() {
          @Override
          public SubscribeToLatestEvent read(ResponseReader reader) {
            return subscribeToLatestEventFieldMapper.map(reader);
          }
        });
        // Data accepts a null event, so a null top-level field still yields a Data object.
        return new Data(subscribeToLatestEvent);
      }
    }
  }

  /**
   * One event of the device. __typename and device_id are required and checked at construction.
   * Location, device_status, battery and trip_update may each be null, independently of one
   * another.
   */
  public static class SubscribeToLatestEvent {
    /**
     * Array order fixes each field's index, and the marshaller and the Mapper both address fields
     * by these indices. Reordering the array without updating both breaks the mapping. The boolean
     * is the optional flag: false for the two required strings and true for the rest.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("device_status", "device_status", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("battery", "battery", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("trip_update", "trip_update", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String device_id;

    final @Nullable Location location;

    final @Nullable Device_status device_status;

    /**
     * Decoded from the server string by enum constant name.
     */
    final @Nullable BatteryState battery;

    final @Nullable Trip_update trip_update;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public SubscribeToLatestEvent(@Nonnull String __typename, @Nonnull String device_id, @Nullable Location location, @Nullable Device_status device_status, @Nullable BatteryState battery, @Nullable Trip_update trip_update) {
      // checkNotNull throws a NullPointerException with the given message when a required value is
      // missing. A payload lacking __typename or device_id therefore fails here instead of
      // producing a partial object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.device_id = Utils.checkNotNull(device_id, "device_id == null");
      // Optional parts are stored without checks.
      this.location = location;
      this.device_status = device_status;
      this.battery = battery;
      this.trip_update = trip_update;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String device_id() {
      return this.device_id;
    }

    public @Nullable Location location() {
      return this.location;
    }

    public @Nullable Device_status device_status() {
      return this.device_status;
    }

    public @Nullable BatteryState battery() {
      return this.battery;
    }

    public @Nullable Trip_update trip_update() {
      return this.trip_update;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Fields are written in the same index order the Mapper reads them.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], device_id);
          writer.writeObject($responseFields[2], location != null ? location.marshaller() : null);
          writer.writeObject($responseFields[3], device_status != null ? device_status.marshaller() : null);
          // The enum is written as its constant name, the same string that BatteryState.valueOf
          // accepts when reading. A write followed by a read therefore gives back the same
          // constant.
          writer.writeString($responseFields[4], battery != null ? battery.name() : null);
          writer.writeObject($responseFields[5], trip_update != null ? trip_update.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Nested objects contribute their own cached toString text; null parts print as null.
        $toString = "SubscribeToLatestEvent{"
          + "__typename=" + __typename + ", "
          + "device_id=" + device_id + ", "
          + "location=" + location + ", "
          + "device_status=" + device_status + ", "
          + "battery=" + battery + ", "
          + "trip_update=" + trip_update
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscribeToLatestEvent) {
        SubscribeToLatestEvent that = (SubscribeToLatestEvent) o;
        // Required fields are compared directly because they are never null. Optional fields use
        // the null-aware form, so two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && this.device_id.equals(that.device_id)
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.device_status == null) ? (that.device_status == null) : this.device_status.equals(that.device_status))
         && ((this.battery == null) ? (that.battery == null) : this.battery.equals(that.battery))
         && ((this.trip_update == null) ? (that.trip_update == null) : this.trip_update.equals(that.trip_update));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in one field's hash, using 0 for a null
        // optional field, and int overflow simply wraps. For two fields a and b the result is
        // ((1000003 ^ a) * 1000003) ^ b.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= device_id.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (device_status == null) ? 0 : device_status.hashCode();
        h *= 1000003;
        h ^= (battery == null) ? 0 : battery.hashCode();
        h *= 1000003;
        h ^= (trip_update == null) ? 0 : trip_update.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper for each nested object field. They are created with this mapper and reused
     * on every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<SubscribeToLatestEvent> {
      final Location.Mapper locationFieldMapper = new Location.Mapper();

      final Device_status.Mapper device_statusFieldMapper = new Device_status.Mapper();

      final Trip_update.Mapper trip_updateFieldMapper = new Trip_update.Mapper();

      @Override
      public SubscribeToLatestEvent map(ResponseReader reader) {
        // Reads follow the index order of $responseFields.
        final String __typename = reader.readString($responseFields[0]);
        final String device_id = reader.readString($responseFields[1]);
        final Location location = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationFieldMapper.map(reader);
          }
        });
        final Device_status device_status = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Device_status>() {
          @Override
          public Device_status read(ResponseReader reader) {
            return device_statusFieldMapper.map(reader);
          }
        });
        // A missing battery string stays null. Any other string must match a BatteryState constant
        // name exactly, or valueOf throws IllegalArgumentException.
        final BatteryState battery;
        String batteryStr = reader.readString($responseFields[4]);
        battery = batteryStr == null ? null : BatteryState.valueOf(batteryStr);
        final Trip_update trip_update = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Trip_update>() {
          @Override
          public Trip_update read(ResponseReader reader) {
            return trip_updateFieldMapper.map(reader);
          }
        });
        // A null __typename or device_id from the reader makes this constructor throw.
        return new SubscribeToLatestEvent(__typename, device_id, location, device_status, battery, trip_update);
      }
    }
  }

  /**
   * A reported position. geometry and recorded_at are required. Accuracy, bearing and speed are
   * nullable boxed Doubles, so an absent value is null rather than 0.0.
   */
  public static class Location {
    /**
     * recorded_at is declared with the AWSDATETIME custom scalar, so it is read and written
     * through the custom-type calls rather than as a plain string.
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

    final @Nullable Double accuracy;

    final @Nullable Double bearing;

    final @Nullable Double speed;

    /**
     * Timestamp kept as the String the custom-type reader returns; no parsing is done here.
     */
    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Checks __typename, geometry and recorded_at in that order, so the first missing one supplies
     * the exception message.
     */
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
          // geometry is never null, so its marshaller is called without a check.
          writer.writeObject($responseFields[1], geometry.marshaller());
          // writeDouble takes the boxed value, so a null accuracy, bearing or speed is passed
          // through as null.
          writer.writeDouble($responseFields[2], accuracy);
          writer.writeDouble($responseFields[3], bearing);
          writer.writeDouble($responseFields[4], speed);
          // The cast is needed because the array is typed as ResponseField, while writeCustom
          // takes the CustomTypeField subtype that forCustomType created at this index.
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
        // If the server sends no geometry object, readObject gives null and the Location
        // constructor then rejects it.
        final Geometry geometry = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Geometry>() {
          @Override
          public Geometry read(ResponseReader reader) {
            return geometryFieldMapper.map(reader);
          }
        });
        final Double accuracy = reader.readDouble($responseFields[2]);
        final Double bearing = reader.readDouble($responseFields[3]);
        final Double speed = reader.readDouble($responseFields[4]);
        // Same cast as in the marshaller; here the result is typed as String.
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        return new Location(__typename, geometry, accuracy, bearing, speed, recorded_at);
      }
    }
  }

  /**
   * Shape of a location, holding a required list of Double coordinates. The list may be empty.
   */
  public static class Geometry {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("coordinates", "coordinates", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    /**
     * The constructor and the accessor use the same list instance that was passed in; no copy is
     * made here.
     */
    final @Nonnull List<Double> coordinates;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * An empty coordinates list passes the check; only null is rejected.
     */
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
          // Each list item goes through the ListWriter, which casts it to Double. An item of any
          // other type fails with ClassCastException.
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
        // List.hashCode depends on element order and combines each element's hash.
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
        // Each item is read as a Double through the ListReader.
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
   * Device state: a required value string plus three optional detail objects for the active,
   * inactive and disconnected states. Each detail object is read and written independently.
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
     * Kept as a plain string; unlike the enum fields in the other classes, it is not converted.
     */
    final @Nonnull String value;

    final @Nullable Active active;

    final @Nullable Inactive inactive;

    final @Nullable Disconnected disconnected;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and value are checked. The three detail objects may be any mix of null and
     * non-null.
     */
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

    /**
     * Three nested mappers, created once per Device_status.Mapper and reused on each map call.
     */
    public static final class Mapper implements ResponseFieldMapper<Device_status> {
      final Active.Mapper activeFieldMapper = new Active.Mapper();

      final Inactive.Mapper inactiveFieldMapper = new Inactive.Mapper();

      final Disconnected.Mapper disconnectedFieldMapper = new Disconnected.Mapper();

      @Override
      public Device_status map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String value = reader.readString($responseFields[1]);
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
   * Details of an active state: a required activity decoded as ActivityType, and a required
   * AWSDATETIME timestamp.
   */
  public static class Active {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("activity", "activity", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull ActivityType activity;

    final @Nonnull String recorded_at;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three fields are required, and the enum must already be decoded when it arrives here.
     */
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
          // Written as the constant name so that the Mapper's ActivityType.valueOf reads it back.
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
        // A null activity string gives null here, and the Active constructor then rejects it with
        // "activity == null". An unknown name makes valueOf throw IllegalArgumentException before
        // the constructor is reached.
        activity = activityStr == null ? null : ActivityType.valueOf(activityStr);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Active(__typename, activity, recorded_at);
      }
    }
  }

  /**
   * Details of an inactive state. It mirrors Active, with an InactiveReason in place of the
   * activity.
   */
  public static class Inactive {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("reason", "reason", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("recorded_at", "recorded_at", null, false, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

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
          // The reason is written by constant name, which InactiveReason.valueOf accepts when
          // reading.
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
        // Same decoding rule as the activity in Active: a null reaches the constructor's check,
        // and an unknown name throws in valueOf.
        reason = reasonStr == null ? null : InactiveReason.valueOf(reasonStr);
        final String recorded_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new Inactive(__typename, reason, recorded_at);
      }
    }
  }

  /**
   * Disconnected state, carrying only its required timestamp.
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
        return this.__typename.equals(that.__typename)
         && this.recorded_at.equals(that.recorded_at);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For this class the hash is ((1000003 ^ __typename.hashCode()) * 1000003) ^
        // recorded_at.hashCode(), computed in wrapping int arithmetic.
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
   * Trip change within an event: a required trip id and a required change reason.
   */
  public static class Trip_update {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("trip_id", "trip_id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("change_reason", "change_reason", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String trip_id;

    final @Nonnull TripChangeReason change_reason;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * All three parameters are checked, and change_reason must already be a decoded enum.
     */
    public Trip_update(@Nonnull String __typename, @Nonnull String trip_id, @Nonnull TripChangeReason change_reason) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trip_id = Utils.checkNotNull(trip_id, "trip_id == null");
      this.change_reason = Utils.checkNotNull(change_reason, "change_reason == null");
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String trip_id() {
      return this.trip_id;
    }

    public @Nonnull TripChangeReason change_reason() {
      return this.change_reason;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], trip_id);
          // The reason is written by constant name, matching the valueOf call in the Mapper.
          writer.writeString($responseFields[2], change_reason.name());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Trip_update{"
          + "__typename=" + __typename + ", "
          + "trip_id=" + trip_id + ", "
          + "change_reason=" + change_reason
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Trip_update) {
        Trip_update that = (Trip_update) o;
        return this.__typename.equals(that.__typename)
         && this.trip_id.equals(that.trip_id)
         && this.change_reason.equals(that.change_reason);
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
        h ^= change_reason.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Trip_update> {
      @Override
      public Trip_update map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // trip_id may come back null from the reader; the constructor then throws.
        final String trip_id = reader.readString($responseFields[1]);
        final TripChangeReason change_reason;
        String change_reasonStr = reader.readString($responseFields[2]);
        // A missing reason string gives null, which the constructor rejects, since all three
        // fields of a trip update are required.
        change_reason = change_reasonStr == null ? null : TripChangeReason.valueOf(change_reasonStr);
        return new Trip_update(__typename, trip_id, change_reason);
      }
    }
  }
}
