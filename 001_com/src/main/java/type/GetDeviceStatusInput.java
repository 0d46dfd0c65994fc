/*
 * Immutable GraphQL input object carrying the single device_id argument of the device-status
 * query. It is created through Builder, which requires a non-null id. When the query variables are
 * serialized, marshaller writes that id under the field name "device_id".
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;

public final class GetDeviceStatusInput {
  private final @Nonnull String device_id;

  /**
   * Package-private, so code outside this package must go through Builder and its null check.
   */
  GetDeviceStatusInput(@Nonnull String device_id) {
    this.device_id = device_id;
  }

  public @Nonnull String device_id() {
    return device_id;
  }

  public static Builder builder() {
    return new Builder();
  }

  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("device_id", device_id);
      }
    };
  }

  public static final class Builder {
    private @Nonnull String device_id;

    Builder() {
    }

    public Builder device_id(@Nonnull String device_id) {
      this.device_id = device_id;
      return this;
    }

    public GetDeviceStatusInput build() {
      // Fails when device_id was never set or was given null; an empty string passes.
      Utils.checkNotNull(device_id, "device_id == null");
      return new GetDeviceStatusInput(device_id);
    }
  }
}
