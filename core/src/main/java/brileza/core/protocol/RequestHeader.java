/*
 * Defines a request header record with four fields (a 64-bit call id, a string call type, a 32-bit
 * content length and a sequential flag) and serializes it with Apache Thrift. Values live in
 * public fields. The three primitive fields track presence through bits in one byte, while
 * callType counts as present whenever it is non-null. read and write choose a scheme from the
 * protocol: the standard scheme writes tagged fields and checks on read that each required field
 * arrived, and the tuple scheme writes the four values in a fixed order with no tags. Java
 * serialization goes through the same Thrift write and read, using the compact protocol.
 */
package brileza.core.protocol;

@SuppressWarnings("all") public class RequestHeader implements brileza.shade.org.apache.thrift.TBase<RequestHeader, RequestHeader._Fields>, java.io.Serializable, Cloneable, Comparable<RequestHeader> {
    /**
     * Struct descriptor passed to writeStructBegin by the standard scheme.
     */
    private static final brileza.shade.org.apache.thrift.protocol.TStruct STRUCT_DESC = new brileza.shade.org.apache.thrift.protocol.TStruct("RequestHeader");

    /**
     * Each descriptor pairs a field name with its wire type and id 1 to 4. The ids must match the
     * _Fields constants and the cases in the standard scheme's read switch, or incoming values
     * would be skipped.
     */
    private static final brileza.shade.org.apache.thrift.protocol.TField CALL_ID_FIELD_DESC = new brileza.shade.org.apache.thrift.protocol.TField("callId", brileza.shade.org.apache.thrift.protocol.TType.I64, (short)1);
    private static final brileza.shade.org.apache.thrift.protocol.TField CALL_TYPE_FIELD_DESC = new brileza.shade.org.apache.thrift.protocol.TField("callType", brileza.shade.org.apache.thrift.protocol.TType.STRING, (short)2);
    private static final brileza.shade.org.apache.thrift.protocol.TField CONTENT_LENGTH_FIELD_DESC = new brileza.shade.org.apache.thrift.protocol.TField("contentLength", brileza.shade.org.apache.thrift.protocol.TType.I32, (short)3);
    private static final brileza.shade.org.apache.thrift.protocol.TField SEQUENTIAL_FIELD_DESC = new brileza.shade.org.apache.thrift.protocol.TField("sequential", brileza.shade.org.apache.thrift.protocol.TType.BOOL, (short)4);

    /**
     * Both factories hold no state; scheme() asks one of them for a new scheme on every read or
     * write.
     */
    private static final brileza.shade.org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new RequestHeaderStandardSchemeFactory();
    private static final brileza.shade.org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new RequestHeaderTupleSchemeFactory();

    /**
     * Assigning this public field directly does not set its presence bit, so compareTo and the
     * standard read check still see it as unset unless setCallIdIsSet(true) is also called.
     */
    public long callId;
    /**
     * Has no presence bit: null means unset, and validate rejects a null value.
     */
    public @brileza.shade.org.apache.thrift.annotation.Nullable java.lang.String callType;
    public int contentLength;
    public boolean sequential;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    @SuppressWarnings("all") public enum _Fields implements brileza.shade.org.apache.thrift.TFieldIdEnum {
        /**
         * Each constant carries the wire id and the field name; a new field needs a constant here
         * plus a case in findByThriftId, while byName picks up new names on its own.
         */
        CALL_ID((short)1, "callId"),
        CALL_TYPE((short)2, "callType"),
        CONTENT_LENGTH((short)3, "contentLength"),
        SEQUENTIAL((short)4, "sequential");

        /**
         * Filled once by the static block below from every constant's field name, so lookups by
         * name need no switch.
         */
        private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

        static {
            for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static @brileza.shade.org.apache.thrift.annotation.Nullable _Fields findByThriftId(int fieldId) {
            // Maps a wire id to its constant; any id outside 1 to 4 gives null, for example 5
            // yields null, and fieldForId passes that null on.
            switch(fieldId) {
                case 1: // CALL_ID
                    return CALL_ID;
                case 2: // CALL_TYPE
                    return CALL_TYPE;
                case 3: // CONTENT_LENGTH
                    return CONTENT_LENGTH;
                case 4: // SEQUENTIAL
                    return SEQUENTIAL;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException
            // naming the id instead of returning null.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new java.lang.IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static @brileza.shade.org.apache.thrift.annotation.Nullable _Fields findByName(java.lang.String name) {
            return byName.get(name);
        }

        private final short _thriftId;
        private final java.lang.String _fieldName;

        _Fields(short thriftId, java.lang.String fieldName) {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        public java.lang.String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __CALLID_ISSET_ID = 0;
    private static final int __CONTENTLENGTH_ISSET_ID = 1;
    private static final int __SEQUENTIAL_ISSET_ID = 2;
    /**
     * Presence bits for the primitive fields: bit 0 for callId, bit 1 for contentLength and bit 2
     * for sequential. After the all-args constructor the byte is 0b111 (7), and clear() resets it
     * to 0.
     */
    private byte __isset_bitfield = 0;
    /**
     * Read-only map from each field to its metadata; all four fields are marked REQUIRED with
     * their wire types.
     */
    public static final java.util.Map<_Fields, brileza.shade.org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        java.util.Map<_Fields, brileza.shade.org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, brileza.shade.org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.CALL_ID, new brileza.shade.org.apache.thrift.meta_data.FieldMetaData("callId", brileza.shade.org.apache.thrift.TFieldRequirementType.REQUIRED,
            new brileza.shade.org.apache.thrift.meta_data.FieldValueMetaData(brileza.shade.org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.CALL_TYPE, new brileza.shade.org.apache.thrift.meta_data.FieldMetaData("callType", brileza.shade.org.apache.thrift.TFieldRequirementType.REQUIRED,
            new brileza.shade.org.apache.thrift.meta_data.FieldValueMetaData(brileza.shade.org.apache.thrift.protocol.TType.STRING)));
        tmpMap.put(_Fields.CONTENT_LENGTH, new brileza.shade.org.apache.thrift.meta_data.FieldMetaData("contentLength", brileza.shade.org.apache.thrift.TFieldRequirementType.REQUIRED,
            new brileza.shade.org.apache.thrift.meta_data.FieldValueMetaData(brileza.shade.org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.SEQUENTIAL, new brileza.shade.org.apache.thrift.meta_data.FieldMetaData("sequential", brileza.shade.org.apache.thrift.TFieldRequirementType.REQUIRED,
            new brileza.shade.org.apache.thrift.meta_data.FieldValueMetaData(brileza.shade.org.apache.thrift.protocol.TType.BOOL)));
        metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class with the Thrift metadata registry, so library code
        // can look up field metadata by class.
        brileza.shade.org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(RequestHeader.class, metaDataMap);
    }

    /**
     * Leaves every presence bit clear and callType null, so validate, and with it any write,
     * throws until callType is assigned.
     */
    public RequestHeader() {
    }

    public RequestHeader(
            long callId,
            java.lang.String callType,
            int contentLength,
            boolean sequential)
    {
        // Sets the presence bit of each primitive argument. callType's presence follows from the
        // argument itself, so passing null leaves it unset.
        this();
        this.callId = callId;
        setCallIdIsSet(true);
        this.callType = callType;
        this.contentLength = contentLength;
        setContentLengthIsSet(true);
        this.sequential = sequential;
        setSequentialIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public RequestHeader(RequestHeader other) {
        // Copies the presence byte as it is, so unset bits stay unset. Sharing the callType
        // reference is enough because Java strings are immutable.
        __isset_bitfield = other.__isset_bitfield;
        this.callId = other.callId;
        if (other.isSetCallType()) {
            this.callType = other.callType;
        }
        this.contentLength = other.contentLength;
        this.sequential = other.sequential;
    }

    public RequestHeader deepCopy() {
        return new RequestHeader(this);
    }

    @Override
    public void clear() {
        // Clears each presence bit and resets the values to their defaults, leaving the object as
        // the no-arg constructor made it.
        setCallIdIsSet(false);
        this.callId = 0;
        this.callType = null;
        setContentLengthIsSet(false);
        this.contentLength = 0;
        setSequentialIsSet(false);
        this.sequential = false;
    }

    public long getCallId() {
        return this.callId;
    }

    /**
     * Stores the value, sets the presence bit and returns this, so setter calls can be chained.
     */
    public RequestHeader setCallId(long callId) {
        this.callId = callId;
        setCallIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit and keeps the stored value, so getCallId still returns it and
     * the standard write still sends it.
     */
    public void unsetCallId() {
        __isset_bitfield = brileza.shade.org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CALLID_ISSET_ID);
    }

    /** Returns true if field callId is set (has been assigned a value) and false otherwise */
    public boolean isSetCallId() {
        return brileza.shade.org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CALLID_ISSET_ID);
    }

    public void setCallIdIsSet(boolean value) {
        __isset_bitfield = brileza.shade.org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CALLID_ISSET_ID, value);
    }

    public @brileza.shade.org.apache.thrift.annotation.Nullable java.lang.String getCallType() {
        return this.callType;
    }

    /**
     * Passing null here has the same effect as unsetCallType, because presence is read from
     * null-ness.
     */
    public RequestHeader setCallType(@brileza.shade.org.apache.thrift.annotation.Nullable java.lang.String callType) {
        this.callType = callType;
        return this;
    }

    public void unsetCallType() {
        this.callType = null;
    }

    /** Returns true if field callType is set (has been assigned a value) and false otherwise */
    public boolean isSetCallType() {
        return this.callType != null;
    }

    /**
     * Only false has an effect; true does nothing, because the field counts as set exactly when it
     * is non-null.
     */
    public void setCallTypeIsSet(boolean value) {
        if (!value) {
            this.callType = null;
        }
    }

    public int getContentLength() {
        return this.contentLength;
    }

    public RequestHeader setContentLength(int contentLength) {
        this.contentLength = contentLength;
        setContentLengthIsSet(true);
        return this;
    }

    public void unsetContentLength() {
        __isset_bitfield = brileza.shade.org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __CONTENTLENGTH_ISSET_ID);
    }

    /** Returns true if field contentLength is set (has been assigned a value) and false otherwise */
    public boolean isSetContentLength() {
        return brileza.shade.org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __CONTENTLENGTH_ISSET_ID);
    }

    public void setContentLengthIsSet(boolean value) {
        __isset_bitfield = brileza.shade.org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __CONTENTLENGTH_ISSET_ID, value);
    }

    public boolean isSequential() {
        return this.sequential;
    }

    public RequestHeader setSequential(boolean sequential) {
        this.sequential = sequential;
        setSequentialIsSet(true);
        return this;
    }

    public void unsetSequential() {
        __isset_bitfield = brileza.shade.org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __SEQUENTIAL_ISSET_ID);
    }

    /** Returns true if field sequential is set (has been assigned a value) and false otherwise */
    public boolean isSetSequential() {
        return brileza.shade.org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __SEQUENTIAL_ISSET_ID);
    }

    public void setSequentialIsSet(boolean value) {
        __isset_bitfield = brileza.shade.org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __SEQUENTIAL_ISSET_ID, value);
    }

    /**
     * A null value unsets the field; any other value is cast to the field's boxed type and
     * unboxed. For example, an Integer given for CALL_ID fails the cast to Long and throws
     * ClassCastException.
     */
    public void setFieldValue(_Fields field, @brileza.shade.org.apache.thrift.annotation.Nullable java.lang.Object value) {
        switch (field) {
            case CALL_ID:
                if (value == null) {
                    unsetCallId();
                } else {
                    setCallId((java.lang.Long) value);
                }
                break;

            case CALL_TYPE:
                if (value == null) {
                    unsetCallType();
                } else {
                    setCallType((java.lang.String) value);
                }
                break;

            case CONTENT_LENGTH:
                if (value == null) {
                    unsetContentLength();
                } else {
                    setContentLength((java.lang.Integer) value);
                }
                break;

            case SEQUENTIAL:
                if (value == null) {
                    unsetSequential();
                } else {
                    setSequential((java.lang.Boolean) value);
                }
                break;

        }
    }

    @brileza.shade.org.apache.thrift.annotation.Nullable
    public java.lang.Object getFieldValue(_Fields field) {
        // Primitives come back boxed even when their presence bit is clear, so a returned 0 or
        // false does not prove the field was set.
        switch (field) {
            case CALL_ID:
                return getCallId();

            case CALL_TYPE:
                return getCallType();

            case CONTENT_LENGTH:
                return getContentLength();

            case SEQUENTIAL:
                return isSequential();

        }
        // Each current constant returns inside the switch, so this throw is reached only if a
        // constant is added without a matching case.
        throw new java.lang.IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException, before the switch.
        if (field == null) {
            throw new java.lang.IllegalArgumentException();
        }

        switch (field) {
            case CALL_ID:
                return isSetCallId();
            case CALL_TYPE:
                return isSetCallType();
            case CONTENT_LENGTH:
                return isSetContentLength();
            case SEQUENTIAL:
                return isSetSequential();
        }
        throw new java.lang.IllegalStateException();
    }

    @Override
    public boolean equals(java.lang.Object that) {
        // Any non-RequestHeader argument, null included, is unequal; a RequestHeader goes on to
        // the typed overload.
        if (that instanceof RequestHeader)
            return this.equals((RequestHeader)that);
        return false;
    }

    public boolean equals(RequestHeader that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        // Primitive fields count as always present, so their presence bits are ignored. Two
        // headers with callId 0, one with the bit set and one without, are equal here.
        boolean this_present_callId = true;
        boolean that_present_callId = true;
        if (this_present_callId || that_present_callId) {
            if (!(this_present_callId && that_present_callId))
                return false;
            if (this.callId != that.callId)
                return false;
        }

        // callType is present only when non-null. Two nulls match, a single null makes the headers
        // unequal, and two non-null values are compared with String.equals.
        boolean this_present_callType = true && this.isSetCallType();
        boolean that_present_callType = true && that.isSetCallType();
        if (this_present_callType || that_present_callType) {
            if (!(this_present_callType && that_present_callType))
                return false;
            if (!this.callType.equals(that.callType))
                return false;
        }

        boolean this_present_contentLength = true;
        boolean that_present_contentLength = true;
        if (this_present_contentLength || that_present_contentLength) {
            if (!(this_present_contentLength && that_present_contentLength))
                return false;
            if (this.contentLength != that.contentLength)
                return false;
        }

        boolean this_present_sequential = true;
        boolean that_present_sequential = true;
        if (this_present_sequential || that_present_sequential) {
            if (!(this_present_sequential && that_present_sequential))
                return false;
            if (this.sequential != that.sequential)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the fields in id order, multiplying by a fixed constant at each step. callType
        // adds one marker constant when present and another when absent, then its own hash;
        // sequential adds one of the same two constants. Presence bits are skipped, as in equals,
        // so headers that are equal get equal hashes.
        int hashCode = 1;

        hashCode = hashCode * 8191 + brileza.shade.org.apache.thrift.TBaseHelper.hashCode(callId);

        hashCode = hashCode * 8191 + ((isSetCallType()) ? 131071 : 524287);
        if (isSetCallType())
            hashCode = hashCode * 8191 + callType.hashCode();

        hashCode = hashCode * 8191 + contentLength;

        hashCode = hashCode * 8191 + ((sequential) ? 131071 : 524287);

        return hashCode;
    }

    @Override
    public int compareTo(RequestHeader other) {
        // Differing runtime classes are ordered by class name, which matters only when a subclass
        // is compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Walks the fields in id order. For each field, an unset value sorts before a set one
        // (false before true); if both are set, the values are compared, and the first nonzero
        // result wins. For example, callId 5 against callId 9, both set, gives a negative result
        // whatever the later fields hold.
        lastComparison = java.lang.Boolean.compare(isSetCallId(), other.isSetCallId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCallId()) {
            lastComparison = brileza.shade.org.apache.thrift.TBaseHelper.compareTo(this.callId, other.callId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = java.lang.Boolean.compare(isSetCallType(), other.isSetCallType());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCallType()) {
            lastComparison = brileza.shade.org.apache.thrift.TBaseHelper.compareTo(this.callType, other.callType);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = java.lang.Boolean.compare(isSetContentLength(), other.isSetContentLength());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContentLength()) {
            lastComparison = brileza.shade.org.apache.thrift.TBaseHelper.compareTo(this.contentLength, other.contentLength);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = java.lang.Boolean.compare(isSetSequential(), other.isSetSequential());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSequential()) {
            lastComparison = brileza.shade.org.apache.thrift.TBaseHelper.compareTo(this.sequential, other.sequential);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @brileza.shade.org.apache.thrift.annotation.Nullable
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(brileza.shade.org.apache.thrift.protocol.TProtocol iprot) throws brileza.shade.org.apache.thrift.TException {
        // Delegates to the standard or tuple scheme, chosen by the protocol's scheme class.
        scheme(iprot).read(iprot, this);
    }

    public void write(brileza.shade.org.apache.thrift.protocol.TProtocol oprot) throws brileza.shade.org.apache.thrift.TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public java.lang.String toString() {
        // Prints all four values whatever their presence bits, with a null callType shown as
        // "null". Because first is set to false after the opening field, every later field is
        // preceded by ", ".
        java.lang.StringBuilder sb = new java.lang.StringBuilder("RequestHeader(");
        boolean first = true;

        sb.append("callId:");
        sb.append(this.callId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("callType:");
        if (this.callType == null) {
            sb.append("null");
        } else {
            sb.append(this.callType);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("contentLength:");
        sb.append(this.contentLength);
        first = false;
        if (!first) sb.append(", ");
        sb.append("sequential:");
        sb.append(this.sequential);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only callType can be checked here, since primitives cannot be null. Missing primitives are
     * caught by the standard scheme's read, and the standard write calls this before emitting
     * anything.
     */
    public void validate() throws brileza.shade.org.apache.thrift.TException {
        // check for required fields
        if (callType == null) {
            throw new brileza.shade.org.apache.thrift.protocol.TProtocolException("Required field 'callType' was not present! Struct: " + toString());
        }
    }

    /**
     * Java serialization writes the struct with the compact protocol straight onto the object
     * stream, and a TException is wrapped in IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new brileza.shade.org.apache.thrift.protocol.TCompactProtocol(new brileza.shade.org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (brileza.shade.org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Mirrors writeObject: it clears the presence byte, then reads with the compact protocol, so
     * both methods must keep using the same protocol.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            read(new brileza.shade.org.apache.thrift.protocol.TCompactProtocol(new brileza.shade.org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (brileza.shade.org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class RequestHeaderStandardSchemeFactory implements brileza.shade.org.apache.thrift.scheme.SchemeFactory {
        public RequestHeaderStandardScheme getScheme() {
            return new RequestHeaderStandardScheme();
        }
    }

    /**
     * Tagged encoding: each field carries its id and wire type, and a stop marker ends the struct,
     * so field order on the wire does not matter and unknown fields can be skipped.
     */
    private static class RequestHeaderStandardScheme extends brileza.shade.org.apache.thrift.scheme.StandardScheme<RequestHeader> {

        public void read(brileza.shade.org.apache.thrift.protocol.TProtocol iprot, RequestHeader struct) throws brileza.shade.org.apache.thrift.TException {
            brileza.shade.org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            // Reads fields until the stop marker. A known id arriving with the wrong wire type is
            // skipped rather than rejected; for example, id 3 sent as a STRING leaves
            // contentLength's bit clear, so the required check after the loop throws.
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == brileza.shade.org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // CALL_ID
                        if (schemeField.type == brileza.shade.org.apache.thrift.protocol.TType.I64) {
                            struct.callId = iprot.readI64();
                            struct.setCallIdIsSet(true);
                        } else {
                            brileza.shade.org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // CALL_TYPE
                        if (schemeField.type == brileza.shade.org.apache.thrift.protocol.TType.STRING) {
                            struct.callType = iprot.readString();
                            struct.setCallTypeIsSet(true);
                        } else {
                            brileza.shade.org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // CONTENT_LENGTH
                        if (schemeField.type == brileza.shade.org.apache.thrift.protocol.TType.I32) {
                            struct.contentLength = iprot.readI32();
                            struct.setContentLengthIsSet(true);
                        } else {
                            brileza.shade.org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // SEQUENTIAL
                        if (schemeField.type == brileza.shade.org.apache.thrift.protocol.TType.BOOL) {
                            struct.sequential = iprot.readBool();
                            struct.setSequentialIsSet(true);
                        } else {
                            brileza.shade.org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Unknown ids are skipped, so data carrying extra fields still reads.
                    default:
                        brileza.shade.org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetCallId()) {
                throw new brileza.shade.org.apache.thrift.protocol.TProtocolException("Required field 'callId' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetContentLength()) {
                throw new brileza.shade.org.apache.thrift.protocol.TProtocolException("Required field 'contentLength' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetSequential()) {
                throw new brileza.shade.org.apache.thrift.protocol.TProtocolException("Required field 'sequential' was not found in serialized data! Struct: " + toString());
            }
            // Runs after the primitive presence checks, so a missing callType is reported only
            // once callId, contentLength and sequential have all arrived.
            struct.validate();
        }

        public void write(brileza.shade.org.apache.thrift.protocol.TProtocol oprot, RequestHeader struct) throws brileza.shade.org.apache.thrift.TException {
            // Validation comes first, so a null callType throws before anything reaches the
            // protocol.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The primitive fields are written whatever their presence bits, so an unset callId
            // still goes out with its stored value.
            oprot.writeFieldBegin(CALL_ID_FIELD_DESC);
            oprot.writeI64(struct.callId);
            oprot.writeFieldEnd();
            if (struct.callType != null) {
                oprot.writeFieldBegin(CALL_TYPE_FIELD_DESC);
                oprot.writeString(struct.callType);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(CONTENT_LENGTH_FIELD_DESC);
            oprot.writeI32(struct.contentLength);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(SEQUENTIAL_FIELD_DESC);
            oprot.writeBool(struct.sequential);
            oprot.writeFieldEnd();
            // The stop marker is what ends the reader's field loop; without it the reader would
            // keep consuming input as fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class RequestHeaderTupleSchemeFactory implements brileza.shade.org.apache.thrift.scheme.SchemeFactory {
        public RequestHeaderTupleScheme getScheme() {
            return new RequestHeaderTupleScheme();
        }
    }

    /**
     * Untagged encoding: the four values are written in a fixed order with no ids, types or stop
     * marker, so writer and reader must keep exactly the same order. The reader sets every
     * presence bit and makes no required-field check.
     */
    private static class RequestHeaderTupleScheme extends brileza.shade.org.apache.thrift.scheme.TupleScheme<RequestHeader> {

        @Override
        public void write(brileza.shade.org.apache.thrift.protocol.TProtocol prot, RequestHeader struct) throws brileza.shade.org.apache.thrift.TException {
            // The cast fails with ClassCastException if the protocol is not a TTupleProtocol.
            brileza.shade.org.apache.thrift.protocol.TTupleProtocol oprot = (brileza.shade.org.apache.thrift.protocol.TTupleProtocol) prot;
            oprot.writeI64(struct.callId);
            oprot.writeString(struct.callType);
            oprot.writeI32(struct.contentLength);
            oprot.writeBool(struct.sequential);
        }

        @Override
        public void read(brileza.shade.org.apache.thrift.protocol.TProtocol prot, RequestHeader struct) throws brileza.shade.org.apache.thrift.TException {
            brileza.shade.org.apache.thrift.protocol.TTupleProtocol iprot = (brileza.shade.org.apache.thrift.protocol.TTupleProtocol) prot;
            // Must read in the same order write used (i64, string, i32, bool), or the values land
            // in the wrong fields.
            struct.callId = iprot.readI64();
            struct.setCallIdIsSet(true);
            struct.callType = iprot.readString();
            // Has no effect, because callType's presence is read from its value.
            struct.setCallTypeIsSet(true);
            struct.contentLength = iprot.readI32();
            struct.setContentLengthIsSet(true);
            struct.sequential = iprot.readBool();
            struct.setSequentialIsSet(true);
        }
    }

    /**
     * Picks the standard factory only when the protocol's scheme class is StandardScheme; any
     * other scheme class gets the tuple factory. A new scheme instance is returned on each call.
     */
    private static <S extends brileza.shade.org.apache.thrift.scheme.IScheme> S scheme(brileza.shade.org.apache.thrift.protocol.TProtocol proto) {
        return (brileza.shade.org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }
}
