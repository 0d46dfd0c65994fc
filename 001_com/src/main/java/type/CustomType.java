package type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The schema's custom scalars that the operations read. Both arrive as text: AWSDATETIME an ISO 8601
 * time, AWSJSON a JSON document.
 */
public enum CustomType implements ScalarType {
  AWSDATETIME {
    @Override
    public String typeName() {
      return "AWSDateTime";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },

  AWSJSON {
    @Override
    public String typeName() {
      return "AWSJSON";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  }
}
