package brileza.core.protocol;

public enum StatusCode implements brileza.shade.org.apache.thrift.TEnum {
    OK(0),
    NOT_FOUND(1),
    INTERNAL_ERROR(2);

    private final int value;

    private StatusCode(int value) {
        this.value = value;
    }

    /**
     * Get the integer value of this enum value, as defined in the Thrift IDL.
     */
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Find a the enum type by its integer value, as defined in the Thrift IDL.
     * @return null if the value is not found.
     */
    public static @brileza.shade.org.apache.thrift.annotation.Nullable StatusCode findByValue(int value) {
        switch (value) {
            case 0:
                return OK;
            case 1:
                return NOT_FOUND;
            case 2:
                return INTERNAL_ERROR;
            default:
                return null;
        }
    }
}
