/*
 * Builds a GraphQL query that sends one required input object and turns the JSON reply into a tree
 * of immutable value objects. Callers create the query with the constructor or with Builder. The
 * query holds a Variables instance, which exposes that input under the key "input" both as a map
 * and through a marshaller. The client calls responseFieldMapper(): Data.Mapper reads the
 * top-level object and hands it to GetDeviceStatus.Mapper, which hands each of its four nested
 * objects to its own mapper. All six value classes cache toString and hashCode in volatile fields,
 * and each marshaller() writes its fields back out in the order of its $responseFields array.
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
import type.GetDeviceStatusInput;

public final class GetDeviceStatusQuery implements Query<GetDeviceStatusQuery.Data, GetDeviceStatusQuery.Data, GetDeviceStatusQuery.Variables> {
   /**
    * The selection in this text must line up with the $responseFields arrays below, because the
    * mappers read values by those field names. A field added here without a matching ResponseField
    * is never read. A ResponseField with no selected field here has no value to read. Every nested
    * object selects __typename because the value classes require it to be non-null.
    */
   public static final String OPERATION_DEFINITION = "query GetDeviceStatus($input: GetDeviceStatusInput!) {\n  getDeviceStatus(input: $input) {\n    __typename\n    account_id\n    device_id\n    location {\n      __typename\n      recorded_at\n      data\n    }\n    activity {\n      __typename\n      recorded_at\n      data\n    }\n    previous_activity {\n      __typename\n      recorded_at\n      data\n    }\n    health {\n      __typename\n      recorded_at\n      data\n    }\n    online\n    session_started_at\n  }\n}";

   /**
    * queryDocument() returns this string, so it and OPERATION_DEFINITION are one and the same
    * text.
    */
   public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

   /**
    * One shared instance serves every query object; the name matches the operation name declared
    * in OPERATION_DEFINITION.
    */
   private static final OperationName OPERATION_NAME = new OperationName() {
      public String name() {
         return "GetDeviceStatus";
      }
   };

   /**
    * Assigned once in the constructor and never replaced, so a query object always sends the same
    * input.
    */
   private final GetDeviceStatusQuery.Variables variables;

   public GetDeviceStatusQuery(@Nonnull GetDeviceStatusInput input) {
      // The null check runs before Variables is built, so every Variables instance created here
      // holds a non-null input; a null argument fails with the message "input == null".
      Utils.checkNotNull(input, "input == null");
      variables = new GetDeviceStatusQuery.Variables(input);
   }

   public String operationId() {
      // Returns a fixed identifier that does not depend on the input values.
      return "b7f8afce20fe8ed88909e6a85f85a979a644721ebbecb00f3243c23d96dc2d5a";
   }

   public String queryDocument() {
      return QUERY_DOCUMENT;
   }

   /**
    * Both the raw and the wrapped data types of this Query are Data, so the value passes through
    * unchanged.
    */
   public GetDeviceStatusQuery.Data wrapData(GetDeviceStatusQuery.Data data) {
         return data;
       }

   public GetDeviceStatusQuery.Variables variables() {
      return variables;
   }

   public ResponseFieldMapper<GetDeviceStatusQuery.Data> responseFieldMapper() {
      // A new mapper is made on each call; that mapper builds its nested mappers once as fields
      // and reuses them for the whole response.
      return new GetDeviceStatusQuery.Data.Mapper();
   }

   public static GetDeviceStatusQuery.Builder builder() {
      return new GetDeviceStatusQuery.Builder();
   }

   public OperationName name() {
      return OPERATION_NAME;
   }

   public static final class Builder {
      @Nonnull
      private GetDeviceStatusInput input;

      Builder() {
      }

      public GetDeviceStatusQuery.Builder input(@Nonnull GetDeviceStatusInput input) {
         // No null check happens here, and a later call replaces an earlier value; validation is
         // left to build().
         this.input = input;
         return this;
      }

      public GetDeviceStatusQuery build() {
         // This check reports a missing input before the constructor runs, which then performs the
         // same check again.
         Utils.checkNotNull(input, "input == null");
         return new GetDeviceStatusQuery(input);
      }
   }

   public static final class Variables extends Operation.Variables {
      /**
       * Transient, so Java serialization skips it; insertion-ordered and holding the single entry
       * "input".
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

      @Nonnull
      private final GetDeviceStatusInput input;

      Variables(@Nonnull GetDeviceStatusInput input) {
         this.input = input;
         // The key "input" must match the $input variable in OPERATION_DEFINITION and the
         // "variableName" entry in Data.$responseFields, or the argument would not be bound to the
         // variable.
         this.valueMap.put("input", input);
      }

      @Nonnull
      public GetDeviceStatusInput input() {
         return input;
      }

      @Override
      public Map<String, Object> valueMap() {
         // Callers get a read-only view, so they cannot add or remove variables, though the view
         // still reflects the backing map.
         return Collections.unmodifiableMap(valueMap);
       }

      public InputFieldMarshaller marshaller() {
         return new InputFieldMarshaller() {
         @Override
            public void marshal(InputFieldWriter writer) throws IOException {
            // The input is written as a nested object under "input" by delegating to the input's
            // own marshaller; each marshaller() call builds a new anonymous writer.
            writer.writeObject("input", input.marshaller());
           }
        };
      }
   }

   /**
    * Root of the reply; holds the single top-level field, which may be null.
    */
   public static class Data implements Operation.Data {
      /**
       * The one entry describes an object field whose argument "input" is taken from the variable
       * named "input" (kind "Variable"); the true flag marks the field as optional, matching the
       * nullable field below.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forObject("getDeviceStatus", "getDeviceStatus", new UnmodifiableMapBuilder<String, Object>(1)
               .put("input", new UnmodifiableMapBuilder<String, Object>(2)
               .put("kind", "Variable")
               .put("variableName", "input")
               .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
      };

      /**
       * Null when the reply carries null for this field.
       */
      final @Nullable GetDeviceStatusQuery.GetDeviceStatus getDeviceStatus;

      /**
       * Volatile so that another thread sees the cached string once it is built; a race can build
       * it twice, but both builds give the same text because every input is a final field.
       */
      private volatile String $toString;

      private volatile int $hashCode;

      /**
       * Set only after $hashCode is stored. With both fields volatile, a thread that sees this
       * flag as true also sees the finished hash.
       */
      private volatile boolean $hashCodeMemoized;

      public Data(@Nullable GetDeviceStatusQuery.GetDeviceStatus getDeviceStatus) {
         this.getDeviceStatus = getDeviceStatus;
      }

      public @Nullable GetDeviceStatusQuery.GetDeviceStatus getDeviceStatus() {
         return this.getDeviceStatus;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
        @Override
          public void marshal(ResponseWriter writer) {
            // A null field is written as null rather than calling a marshaller on it.
            writer.writeObject($responseFields[0], getDeviceStatus != null ? getDeviceStatus.marshaller() : null);
          }
        };
      }

      @Override
      public String toString() {
         if ($toString == null) {
            $toString = "Data{"
              + "getDeviceStatus=" + getDeviceStatus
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
            // Only another Data can be equal; two Data values whose fields are both null are
            // equal.
            return (this.getDeviceStatus == null) ? (that.getDeviceStatus == null) : this.getDeviceStatus.equals(that.getDeviceStatus);
         }
         return false;
      }

      @Override
      public int hashCode() {
         // The hash starts at 1, is multiplied by 1000003 and is then XOR-ed with the field's
         // hash. For a null field, h = 1 * 1000003 ^ 0 = 1000003. The hash is stored before the
         // flag is set, so a reader never sees the flag without the value.
         if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= (getDeviceStatus == null) ? 0 : getDeviceStatus.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
         }
         return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Data> {
         /**
          * Created once per Data.Mapper and reused for every read of the nested object.
          */
         final GetDeviceStatusQuery.GetDeviceStatus.Mapper getDeviceStatusFieldMapper = new GetDeviceStatusQuery.GetDeviceStatus.Mapper();

         @Override
         public Data map(ResponseReader reader) {
            // The anonymous ObjectReader receives a reader scoped to the nested object and passes
            // it to the nested mapper. The result becomes the single field of the new Data.
            final GetDeviceStatusQuery.GetDeviceStatus getDeviceStatus = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetDeviceStatusQuery.GetDeviceStatus>() {
            @Override
               public GetDeviceStatusQuery.GetDeviceStatus read(ResponseReader reader) {
               return getDeviceStatusFieldMapper.map(reader);
              }
            });
            return new Data(getDeviceStatus);
         }
      }
   }

   /**
    * One status record from the reply. Only __typename and device_id are required; the other seven
    * fields may be null.
    */
   public static class GetDeviceStatus {
      /**
       * Index order here is relied on by the marshaller and by the mapper: 0 __typename, 1
       * account_id, 2 device_id, 3 to 6 the nested objects, 7 online, 8 session_started_at. The
       * false flag on __typename and device_id marks them as required, which matches the
       * constructor checks.
       */
      static final ResponseField[] $responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("account_id", "account_id", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("device_id", "device_id", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("activity", "activity", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("previous_activity", "previous_activity", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("health", "health", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("online", "online", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("session_started_at", "session_started_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
      };

      final @Nonnull String __typename;

      final @Nullable String account_id;

      final @Nonnull String device_id;

      final @Nullable GetDeviceStatusQuery.Location location;

      final @Nullable GetDeviceStatusQuery.Activity activity;

      final @Nullable GetDeviceStatusQuery.Previous_activity previous_activity;

      final @Nullable GetDeviceStatusQuery.Health health;

      final @Nullable Boolean online;

      /**
       * Declared with the custom type AWSDATETIME but kept as a plain String; this class does not
       * parse it.
       */
      final @Nullable String session_started_at;

      private volatile String $toString;

      private volatile int $hashCode;

      private volatile boolean $hashCodeMemoized;

      public GetDeviceStatus(@Nonnull String __typename, @Nullable String account_id, @Nonnull String device_id,
          @Nullable GetDeviceStatusQuery.Location location, @Nullable GetDeviceStatusQuery.Activity activity,
          @Nullable GetDeviceStatusQuery.Previous_activity previous_activity,
          @Nullable GetDeviceStatusQuery.Health health, @Nullable Boolean online,
          @Nullable String session_started_at) {
         // A reply that lacks __typename or device_id fails here when the mapper builds this
         // object; every other field is accepted as null.
         this.__typename = Utils.checkNotNull(__typename, "__typename == null");
         this.account_id = account_id;
         this.device_id = Utils.checkNotNull(device_id, "device_id == null");
         this.location = location;
         this.activity = activity;
         this.previous_activity = previous_activity;
         this.health = health;
         this.online = online;
         this.session_started_at = session_started_at;
      }

      public @Nonnull String __typename() {
         return this.__typename;
      }

      public @Nullable String account_id() {
         return this.account_id;
      }

      /**
       * The ID of the device
       */
      public @Nonnull String device_id() {
         return this.device_id;
      }

      public @Nullable GetDeviceStatusQuery.Location location() {
         return this.location;
      }

      public @Nullable GetDeviceStatusQuery.Activity activity() {
         return this.activity;
      }

      public @Nullable GetDeviceStatusQuery.Previous_activity previous_activity() {
         return this.previous_activity;
      }

      public @Nullable GetDeviceStatusQuery.Health health() {
         return this.health;
      }

      public @Nullable Boolean online() {
         return this.online;
      }

      public @Nullable String session_started_at() {
         return this.session_started_at;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
        @Override
          public void marshal(ResponseWriter writer) {
            // Fields are written in the same index order as $responseFields. Each nested object is
            // written through its own marshaller, or as null when it is absent.
            writer.writeString($responseFields[0], __typename);
            writer.writeString($responseFields[1], account_id);
            writer.writeString($responseFields[2], device_id);
            writer.writeObject($responseFields[3], location != null ? location.marshaller() : null);
            writer.writeObject($responseFields[4], activity != null ? activity.marshaller() : null);
            writer.writeObject($responseFields[5], previous_activity != null ? previous_activity.marshaller() : null);
            writer.writeObject($responseFields[6], health != null ? health.marshaller() : null);
            writer.writeBoolean($responseFields[7], online);
            // This cast only works because index 8 was built with forCustomType; reordering the
            // array so that another kind of field lands at 8 would throw ClassCastException.
            writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], session_started_at);
          }
        };
      }

      @Override
      public String toString() {
         if ($toString == null) {
            // Includes each nested object's own cached toString; a null field appears as "null".
            $toString = "GetDeviceStatus{"
              + "__typename=" + __typename + ", "
              + "account_id=" + account_id + ", "
              + "device_id=" + device_id + ", "
              + "location=" + location + ", "
              + "activity=" + activity + ", "
              + "previous_activity=" + previous_activity + ", "
              + "health=" + health + ", "
              + "online=" + online + ", "
              + "session_started_at=" + session_started_at
              + "}";
         }
         return $toString;
      }

      @Override
      public boolean equals(Object o) {
         if (o == this) {
            return true;
         }
         if (o instanceof GetDeviceStatus) {
            GetDeviceStatus that = (GetDeviceStatus) o;
            // The required fields are compared with equals directly, since the constructor keeps
            // them non-null. Each nullable field counts as equal when both sides are null or when
            // equals holds.
            return this.__typename.equals(that.__typename)
             && (this.account_id == null ? that.account_id == null : this.account_id.equals(that.account_id))
             && this.device_id.equals(that.device_id)
             && (this.location == null ? that.location == null : this.location.equals(that.location))
             && (this.activity == null ? that.activity == null : this.activity.equals(that.activity))
             && (this.previous_activity == null ? that.previous_activity == null : this.previous_activity.equals(that.previous_activity))
             && (this.health == null ? that.health == null : this.health.equals(that.health))
             && (this.online == null ? that.online == null : this.online.equals(that.online))
             && (this.session_started_at == null ? that.session_started_at == null : this.session_started_at.equals(that.session_started_at));
         }
         return false;
      }

      @Override
      public int hashCode() {
         // Folds all nine fields in declaration order, multiplying by 1000003 before XOR-ing in
         // each field's hash, with 0 for a null field. Java int multiplication wraps on overflow,
         // so the value stays an int at every step. Because equal objects have equal fields, they
         // get equal hashes.
         if (!$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= __typename.hashCode();
            h *= 1000003;
            h ^= (account_id == null) ? 0 : account_id.hashCode();
            h *= 1000003;
            h ^= device_id.hashCode();
            h *= 1000003;
            h ^= (location == null) ? 0 : location.hashCode();
            h *= 1000003;
            h ^= (activity == null) ? 0 : activity.hashCode();
            h *= 1000003;
            h ^= (previous_activity == null) ? 0 : previous_activity.hashCode();
            h *= 1000003;
            h ^= (health == null) ? 0 : health.hashCode();
            h *= 1000003;
            h ^= (online == null) ? 0 : online.hashCode();
            h *= 1000003;
            h ^= (session_started_at == null) ? 0 : session_started_at.hashCode();
            $hashCode = h;
            $hashCodeMemoized = true;
         }
         return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<GetDeviceStatusQuery.GetDeviceStatus> {
         /**
          * Each of the four nested mappers is created once per GetDeviceStatus.Mapper and reused
          * every time map is called.
          */
         final GetDeviceStatusQuery.Location.Mapper locationFieldMapper = new GetDeviceStatusQuery.Location.Mapper();

         final GetDeviceStatusQuery.Activity.Mapper activityFieldMapper = new GetDeviceStatusQuery.Activity.Mapper();

         final GetDeviceStatusQuery.Previous_activity.Mapper previous_activityFieldMapper = new GetDeviceStatusQuery.Previous_activity.Mapper();

         final GetDeviceStatusQuery.Health.Mapper healthFieldMapper = new GetDeviceStatusQuery.Health.Mapper();

         @Override
         public GetDeviceStatusQuery.GetDeviceStatus map(ResponseReader reader) {
            // Fields are read in array order. If the reader yields null for __typename or
            // device_id, the constructor call at the end fails.
            final String __typename = reader.readString($responseFields[0]);
            final String account_id = reader.readString($responseFields[1]);
            final String device_id = reader.readString($responseFields[2]);
            final GetDeviceStatusQuery.Location location = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<GetDeviceStatusQuery.Location>() {
            @Override
               public GetDeviceStatusQuery.Location read(ResponseReader reader) {
               return locationFieldMapper.map(reader);
              }
            });
            final GetDeviceStatusQuery.Activity activity = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<GetDeviceStatusQuery.Activity>() {
            @Override
               public GetDeviceStatusQuery.Activity read(ResponseReader reader) {
               return activityFieldMapper.map(reader);
              }
            });
            final GetDeviceStatusQuery.Previous_activity previous_activity = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<GetDeviceStatusQuery.Previous_activity>() {
            @Override
               public GetDeviceStatusQuery.Previous_activity read(ResponseReader reader) {
               return previous_activityFieldMapper.map(reader);
              }
            });
            final GetDeviceStatusQuery.Health health = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<GetDeviceStatusQuery.Health>() {
            @Override
               public GetDeviceStatusQuery.Health read(ResponseReader reader) {
               return healthFieldMapper.map(reader);
              }
            });
            final Boolean online = reader.readBoolean($responseFields[7]);
            // readCustomType returns Object. The cast succeeds only when the value read for this
            // custom type is a String or null; any other type throws ClassCastException.
            final String session_started_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
            return new GetDeviceStatusQuery.GetDeviceStatus(__typename, account_id, device_id, location, activity, previous_activity, health, online, session_started_at);
          }
        }
     }

   /**
    * A time-stamped reading with a type name, a recorded_at value and a data payload. Activity,
    * Previous_activity and Health repeat this layout as distinct classes; because equals checks
    * the exact class, a Location never equals one of them even with identical fields.
    */
   public static class Location {
     /**
      * Index 0 is required. Index 1 uses the custom type AWSDATETIME and index 2 uses AWSJSON, and
      * both are optional; the mapper and marshaller below rely on this order.
      */
     static final ResponseField[] $responseFields = {
       ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
       ResponseField.forCustomType("recorded_at", "recorded_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
       ResponseField.forCustomType("data", "data", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
     };

     final @Nonnull String __typename;

     final @Nullable String recorded_at;

     /**
      * The AWSJSON value is held as a String; this class does not parse it.
      */
     final @Nullable String data;

     private volatile String $toString;

     private volatile int $hashCode;

     private volatile boolean $hashCodeMemoized;

     public Location(@Nonnull String __typename, @Nullable String recorded_at, @Nullable String data) {
       // Only __typename is checked; a reading with no timestamp and no data is still accepted.
       this.__typename = Utils.checkNotNull(__typename, "__typename == null");
       this.recorded_at = recorded_at;
       this.data = data;
     }

     public @Nonnull String __typename() {
       return this.__typename;
     }

     public @Nullable String recorded_at() {
       return this.recorded_at;
     }

     public @Nullable String data() {
       return this.data;
     }

     public ResponseFieldMarshaller marshaller() {
       return new ResponseFieldMarshaller() {
        @Override
         public void marshal(ResponseWriter writer) {
           writer.writeString($responseFields[0], __typename);
           writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
           // Both custom-type fields are written through writeCustom, which needs the
           // CustomTypeField cast that is valid for indexes 1 and 2.
           writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], data);
          }
        };
      }

     @Override
     public String toString() {
       if ($toString == null) {
         $toString = "Location{"
           + "__typename=" + __typename + ", "
           + "recorded_at=" + recorded_at + ", "
           + "data=" + data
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
         // __typename is compared without a null check because the constructor keeps it non-null;
         // the other two fields use null-safe comparison.
         return this.__typename.equals(that.__typename)
          && (this.recorded_at == null ? that.recorded_at == null : this.recorded_at.equals(that.recorded_at))
          && (this.data == null ? that.data == null : this.data.equals(that.data));
          }
       return false;
      }

     @Override
     public int hashCode() {
       // With __typename "A" (hash 65), h becomes 1000003 ^ 65 = 999938. The next multiply gives
       // 999940999814, which wraps to -786380154. If recorded_at is null, XOR-ing 0 leaves that
       // value unchanged.
       if (!$hashCodeMemoized) {
         int h = 1;
         h *= 1000003;
         h ^= __typename.hashCode();
         h *= 1000003;
         h ^= (recorded_at == null) ? 0 : recorded_at.hashCode();
         h *= 1000003;
         h ^= (data == null) ? 0 : data.hashCode();
         $hashCode = h;
         $hashCodeMemoized = true;
        }
       return $hashCode;
      }

     public static final class Mapper implements ResponseFieldMapper<GetDeviceStatusQuery.Location> {
       @Override
       public GetDeviceStatusQuery.Location map(ResponseReader reader) {
         final String __typename = reader.readString($responseFields[0]);
         // The cast requires the value read for AWSDATETIME to be a String or null.
         final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
         final String data = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
         return new GetDeviceStatusQuery.Location(__typename, recorded_at, data);
        }
      }
    }

   /**
    * Same three-field layout as Location. It is only ever equal to another Activity.
    */
   public static class Activity {
     static final ResponseField[] $responseFields = {
       ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
       ResponseField.forCustomType("recorded_at", "recorded_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
       ResponseField.forCustomType("data", "data", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
     };

     final @Nonnull String __typename;

     final @Nullable String recorded_at;

     final @Nullable String data;

     private volatile String $toString;

     private volatile int $hashCode;

     private volatile boolean $hashCodeMemoized;

     public Activity(@Nonnull String __typename, @Nullable String recorded_at, @Nullable String data) {
       // Only __typename must be present; recorded_at and data may both be null.
       this.__typename = Utils.checkNotNull(__typename, "__typename == null");
       this.recorded_at = recorded_at;
       this.data = data;
     }

     public @Nonnull String __typename() {
       return this.__typename;
     }

     public @Nullable String recorded_at() {
       return this.recorded_at;
     }

     public @Nullable String data() {
       return this.data;
     }

     public ResponseFieldMarshaller marshaller() {
       return new ResponseFieldMarshaller() {
        @Override
         public void marshal(ResponseWriter writer) {
           writer.writeString($responseFields[0], __typename);
           writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
           // Writes the fields in the order given in $responseFields, with both custom-type fields
           // going through writeCustom.
           writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], data);
          }
        };
      }

     @Override
     public String toString() {
       if ($toString == null) {
         $toString = "Activity{"
           + "__typename=" + __typename + ", "
           + "recorded_at=" + recorded_at + ", "
           + "data=" + data
           + "}";
          }
       return $toString;
      }

     @Override
     public boolean equals(Object o) {
       if (o == this) {
         return true;
          }
       if (o instanceof Activity) {
         Activity that = (Activity) o;
         return this.__typename.equals(that.__typename)
          && (this.recorded_at == null ? that.recorded_at == null : this.recorded_at.equals(that.recorded_at))
          && (this.data == null ? that.data == null : this.data.equals(that.data));
          }
       return false;
      }

     @Override
     public int hashCode() {
       // Same hash scheme as Location: multiply by 1000003, then XOR each field's hash, with 0
       // standing for a null field.
       if (!$hashCodeMemoized) {
         int h = 1;
         h *= 1000003;
         h ^= __typename.hashCode();
         h *= 1000003;
         h ^= (recorded_at == null) ? 0 : recorded_at.hashCode();
         h *= 1000003;
         h ^= (data == null) ? 0 : data.hashCode();
         $hashCode = h;
         $hashCodeMemoized = true;
        }
       return $hashCode;
      }

     public static final class Mapper implements ResponseFieldMapper<GetDeviceStatusQuery.Activity> {
       @Override
       public GetDeviceStatusQuery.Activity map(ResponseReader reader) {
         final String __typename = reader.readString($responseFields[0]);
         // Both custom-type reads are cast to String, so each value read must be a String or null.
         final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
         final String data = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
         return new GetDeviceStatusQuery.Activity(__typename, recorded_at, data);
        }
      }
    }

   /**
    * Same layout as Activity, but a distinct class, so a Previous_activity never equals an
    * Activity that holds the same values.
    */
   public static class Previous_activity {
     static final ResponseField[] $responseFields = {
       ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
       ResponseField.forCustomType("recorded_at", "recorded_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
       ResponseField.forCustomType("data", "data", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
     };

     final @Nonnull String __typename;

     final @Nullable String recorded_at;

     final @Nullable String data;

     private volatile String $toString;

     private volatile int $hashCode;

     private volatile boolean $hashCodeMemoized;

     public Previous_activity(@Nonnull String __typename, @Nullable String recorded_at, @Nullable String data) {
       // Only __typename is checked for null; the remaining fields are stored as given.
       this.__typename = Utils.checkNotNull(__typename, "__typename == null");
       this.recorded_at = recorded_at;
       this.data = data;
     }

     public @Nonnull String __typename() {
       return this.__typename;
     }

     public @Nullable String recorded_at() {
       return this.recorded_at;
     }

     public @Nullable String data() {
       return this.data;
     }

     public ResponseFieldMarshaller marshaller() {
       return new ResponseFieldMarshaller() {
        @Override
         public void marshal(ResponseWriter writer) {
           writer.writeString($responseFields[0], __typename);
           writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
           writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], data);
          }
        };
      }

     @Override
     public String toString() {
       if ($toString == null) {
         $toString = "Previous_activity{"
           + "__typename=" + __typename + ", "
           + "recorded_at=" + recorded_at + ", "
           + "data=" + data
           + "}";
          }
       return $toString;
      }

     @Override
     public boolean equals(Object o) {
       if (o == this) {
         return true;
          }
       if (o instanceof Previous_activity) {
         Previous_activity that = (Previous_activity) o;
         // The instanceof check above limits equality to Previous_activity values only.
         return this.__typename.equals(that.__typename)
          && (this.recorded_at == null ? that.recorded_at == null : this.recorded_at.equals(that.recorded_at))
          && (this.data == null ? that.data == null : this.data.equals(that.data));
          }
       return false;
      }

     @Override
     public int hashCode() {
       if (!$hashCodeMemoized) {
         // The hash is computed once, then cached, with the value stored before the flag.
         int h = 1;
         h *= 1000003;
         h ^= __typename.hashCode();
         h *= 1000003;
         h ^= (recorded_at == null) ? 0 : recorded_at.hashCode();
         h *= 1000003;
         h ^= (data == null) ? 0 : data.hashCode();
         $hashCode = h;
         $hashCodeMemoized = true;
        }
       return $hashCode;
      }

     public static final class Mapper implements ResponseFieldMapper<GetDeviceStatusQuery.Previous_activity> {
       @Override
       public GetDeviceStatusQuery.Previous_activity map(ResponseReader reader) {
         final String __typename = reader.readString($responseFields[0]);
         // The casts here follow the same rule as the other mappers: each value read must be a
         // String or null.
         final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
         final String data = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
         return new GetDeviceStatusQuery.Previous_activity(__typename, recorded_at, data);
        }
      }
    }

   /**
    * Same layout as Location; it differs from the others only in its own selection and its own
    * class identity.
    */
   public static class Health {
     static final ResponseField[] $responseFields = {
       ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
       ResponseField.forCustomType("recorded_at", "recorded_at", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
       ResponseField.forCustomType("data", "data", null, true, CustomType.AWSJSON, Collections.<ResponseField.Condition>emptyList())
     };

     final @Nonnull String __typename;

     final @Nullable String recorded_at;

     final @Nullable String data;

     private volatile String $toString;

     private volatile int $hashCode;

     private volatile boolean $hashCodeMemoized;

     public Health(@Nonnull String __typename, @Nullable String recorded_at, @Nullable String data) {
       // Only __typename must be non-null; a missing timestamp or payload is kept as null.
       this.__typename = Utils.checkNotNull(__typename, "__typename == null");
       this.recorded_at = recorded_at;
       this.data = data;
     }

     public @Nonnull String __typename() {
       return this.__typename;
     }

     public @Nullable String recorded_at() {
       return this.recorded_at;
     }

     public @Nullable String data() {
       return this.data;
     }

     public ResponseFieldMarshaller marshaller() {
       return new ResponseFieldMarshaller() {
        @Override
         public void marshal(ResponseWriter writer) {
           writer.writeString($responseFields[0], __typename);
           writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], recorded_at);
           writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], data);
          }
        };
      }

     @Override
     public String toString() {
       if ($toString == null) {
         $toString = "Health{"
           + "__typename=" + __typename + ", "
           + "recorded_at=" + recorded_at + ", "
           + "data=" + data
           + "}";
          }
       return $toString;
      }

     @Override
     public boolean equals(Object o) {
       if (o == this) {
         return true;
          }
       if (o instanceof Health) {
         Health that = (Health) o;
         // Equal only to another Health with matching __typename, recorded_at and data.
         return this.__typename.equals(that.__typename)
          && (this.recorded_at == null ? that.recorded_at == null : this.recorded_at.equals(that.recorded_at))
          && (this.data == null ? that.data == null : this.data.equals(that.data));
          }
       return false;
      }

     @Override
     public int hashCode() {
       if (!$hashCodeMemoized) {
         // The hash is built by the same multiply-then-XOR steps as the other nested classes and
         // cached after the first call.
         int h = 1;
         h *= 1000003;
         h ^= __typename.hashCode();
         h *= 1000003;
         h ^= (recorded_at == null) ? 0 : recorded_at.hashCode();
         h *= 1000003;
         h ^= (data == null) ? 0 : data.hashCode();
         $hashCode = h;
         $hashCodeMemoized = true;
        }
       return $hashCode;
      }

     public static final class Mapper implements ResponseFieldMapper<GetDeviceStatusQuery.Health> {
       @Override
       public GetDeviceStatusQuery.Health map(ResponseReader reader) {
         // Reads index 0 as a plain string and indexes 1 and 2 as custom types, in the array's
         // order, before building the immutable Health.
         final String __typename = reader.readString($responseFields[0]);
         final String recorded_at = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
         final String data = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
         return new GetDeviceStatusQuery.Health(__typename, recorded_at, data);
        }
      }
    }
  }
