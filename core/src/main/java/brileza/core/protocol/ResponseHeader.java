/*
 * Holds the header of a response packet: the callId that pairs it with its request, a StatusCode,
 * and contentLength, the count of body bytes that follow the header in the same frame.
 * PacketDecoder makes a fresh ResponseHeader for each frame through ResponsePacketHeader, calls
 * read with a compact protocol, then slices contentLength bytes of body, and the client completes
 * the pending request whose callId matches. Both read and write hand off to a scheme that scheme()
 * picks from the protocol. The two primitive fields record presence in a shared bit field, while
 * code counts as present whenever it is non-null.
 */
package brileza.core.protocol;

@SuppressWarnings("all") public class ResponseHeader implements brileza.shade.org.apache.thrift.TBase<ResponseHeader, ResponseHeader._Fields>, java.io.Serializable, Cloneable, Comparable<ResponseHeader> {
    private static final brileza.shade.org.apache.thrift.protocol.TStruct STRUCT_DESC = new brileza.shade.org.apache.thrift.protocol.TStruct("ResponseHeader");

    /**
     * Each descriptor carries the name, wire type and id written before a value; the ids 1, 2 and
     * 3 must agree with findByThriftId and with the cases of the standard read switch, or the
     * field is skipped on read.
     */
    private static final brileza.shade.org.apache.thrift.protocol.TField CALL_ID_FIELD_DESC = new brileza.shade.org.apache.thrift.protocol.TField("callId", brileza.shade.org.apache.thrift.protocol.TType.I64, (short)1);
    private static final brileza.shade.org.apache.thrift.protocol.TField CODE_FIELD_DESC = new brileza.shade.org.apache.thrift.protocol.TField("code", brileza.shade.org.apache.thrift.protocol.TType.I32, (short)2);
    private static final brileza.shade.org.apache.thrift.protocol.TField CONTENT_LENGTH_FIELD_DESC = new brileza.shade.org.apache.thrift.protocol.TField("contentLength", brileza.shade.org.apache.thrift.protocol.TType.I32, (short)3);

    /**
     * The factories hold no state; each getScheme call returns a new scheme object, so every read
     * and write gets its own.
     */
    private static final brileza.shade.org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new ResponseHeaderStandardSchemeFactory();
    private static final brileza.shade.org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new ResponseHeaderTupleSchemeFactory();

    /**
     * Assigning this public field directly leaves its isset bit untouched, so isSetCallId and
     * compareTo can report it unset even though write still emits the value.
     */
    public long callId;
    /**
     *
     * @see StatusCode
     */
    public @brileza.shade.org.apache.thrift.annotation.Nullable StatusCode code;
    /**
     * PacketEncoder sets this through the PacketHeader delegate just before writing; on read,
     * PacketDecoder slices exactly this many bytes after the header, and a value larger than what
     * remains in the frame makes Netty's readRetainedSlice throw IndexOutOfBoundsException.
     */
    public int contentLength;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    @SuppressWarnings("all") public enum _Fields implements brileza.shade.org.apache.thrift.TFieldIdEnum {
        CALL_ID((short)1, "callId"),
        /**
         *
         * @see StatusCode
         */
        CODE((short)2, "code"),
        CONTENT_LENGTH((short)3, "contentLength");

        /**
         * Filled once in the static block from every constant, keyed by wire name, so
         * findByName("contentLength") yields CONTENT_LENGTH and any other string yields null.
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
            // An id outside 1 to 3, say 4, returns null rather than throwing, which lets callers
            // treat unknown ids as fields to skip.
            switch(fieldId) {
                case 1: // CALL_ID
                    return CALL_ID;
                case 2: // CODE
                    return CODE;
                case 3: // CONTENT_LENGTH
                    return CONTENT_LENGTH;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // For an id with no constant, say 7, this throws IllegalArgumentException with the
            // message "Field 7 doesn't exist!".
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
    /**
     * Bits 0 and 1 of __isset_bitfield track callId and contentLength; code needs no bit because
     * null already marks it absent.
     */
    private static final int __CONTENTLENGTH_ISSET_ID = 1;
    /**
     * Starts at zero, so a new header reports neither primitive as set until a setter, the full
     * constructor or a scheme read marks it.
     */
    private byte __isset_bitfield = 0;
    /**
     * All three fields are marked REQUIRED here; the map is registered under ResponseHeader.class
     * so code that inspects metadata by class can find it.
     */
    public static final java.util.Map<_Fields, brileza.shade.org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        java.util.Map<_Fields, brileza.shade.org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, brileza.shade.org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.CALL_ID, new brileza.shade.org.apache.thrift.meta_data.FieldMetaData("callId", brileza.shade.org.apache.thrift.TFieldRequirementType.REQUIRED,
            new brileza.shade.org.apache.thrift.meta_data.FieldValueMetaData(brileza.shade.org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.CODE, new brileza.shade.org.apache.thrift.meta_data.FieldMetaData("code", brileza.shade.org.apache.thrift.TFieldRequirementType.REQUIRED,
            new brileza.shade.org.apache.thrift.meta_data.EnumMetaData(brileza.shade.org.apache.thrift.protocol.TType.ENUM, StatusCode.class)));
        tmpMap.put(_Fields.CONTENT_LENGTH, new brileza.shade.org.apache.thrift.meta_data.FieldMetaData("contentLength", brileza.shade.org.apache.thrift.TFieldRequirementType.REQUIRED,
            new brileza.shade.org.apache.thrift.meta_data.FieldValueMetaData(brileza.shade.org.apache.thrift.protocol.TType.I32)));
        metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
        brileza.shade.org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ResponseHeader.class, metaDataMap);
    }

    /**
     * Leaves callId 0, code null, contentLength 0 and no bits set, which is the blank state
     * PacketDecoder reads into.
     */
    public ResponseHeader() {
    }

    public ResponseHeader(
            long callId,
            StatusCode code,
            int contentLength)
    {
        // Sets the isset bits for both primitives; code needs none, since a non-null argument
        // already makes isSetCode true.
        this();
        this.callId = callId;
        setCallIdIsSet(true);
        this.code = code;
        this.contentLength = contentLength;
        setContentLengthIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public ResponseHeader(ResponseHeader other) {
        // Copying the bit field whole carries the presence of both primitives across; code is an
        // enum constant, so the copy shares the same reference.
        __isset_bitfield = other.__isset_bitfield;
        this.callId = other.callId;
        if (other.isSetCode()) {
            this.code = other.code;
        }
        this.contentLength = other.contentLength;
    }
    public ResponseHeader deepCopy() {
        return new ResponseHeader(this);
    }

    @Override
    public void clear() {
        // Resets every value and bit, so afterwards isSet reports false for all three fields and
        // validate fails on the null code.
        setCallIdIsSet(false);
        this.callId = 0;
        this.code = null;
        setContentLengthIsSet(false);
        this.contentLength = 0;
    }

    public long getCallId() {
        return this.callId;
    }

    /**
     * Like the other setters, marks the field present and returns this so calls can be chained.
     */
    public ResponseHeader setCallId(long callId) {
        this.callId = callId;
        setCallIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the old value stays in callId and the standard write still
     * emits it.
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

    /**
     *
     * @see StatusCode
     */
    public @brileza.shade.org.apache.thrift.annotation.Nullable StatusCode getCode() {
        return this.code;
    }

    /**
     *
     * @see StatusCode
     */
    public ResponseHeader setCode(@brileza.shade.org.apache.thrift.annotation.Nullable StatusCode code) {
        this.code = code;
        return this;
    }

    public void unsetCode() {
        this.code = null;
    }

    /** Returns true if field code is set (has been assigned a value) and false otherwise */
    public boolean isSetCode() {
        return this.code != null;
    }

    /**
     * Only false has an effect, by nulling code; passing true leaves code as it is, so presence
     * keeps following whether the value is non-null.
     */
    public void setCodeIsSet(boolean value) {
        if (!value) {
            this.code = null;
        }
    }

    public int getContentLength() {
        return this.contentLength;
    }

    public ResponseHeader setContentLength(int contentLength) {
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
    /**
     * A null value unsets the field; any other value is cast to the field's boxed type, so passing
     * an Integer for CALL_ID throws ClassCastException.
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

            case CODE:
                if (value == null) {
                    unsetCode();
                } else {
                    setCode((StatusCode)value);
                }
                break;

            case CONTENT_LENGTH:
                if (value == null) {
                    unsetContentLength();
                } else {
                    setContentLength((java.lang.Integer) value);
                }
                break;

        }
    }

    @brileza.shade.org.apache.thrift.annotation.Nullable
    public java.lang.Object getFieldValue(_Fields field) {
        // Primitives come back boxed, so CALL_ID yields a Long and CONTENT_LENGTH an Integer; CODE
        // may yield null.
        switch (field) {
            case CALL_ID:
                return getCallId();

            case CODE:
                return getCode();

            case CONTENT_LENGTH:
                return getContentLength();

        }
        throw new java.lang.IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // The null check runs before the switch so a null field fails with
        // IllegalArgumentException rather than at the switch.
        if (field == null) {
            throw new java.lang.IllegalArgumentException();
        }

        switch (field) {
            case CALL_ID:
                return isSetCallId();
            case CODE:
                return isSetCode();
            case CONTENT_LENGTH:
                return isSetContentLength();
        }
        throw new java.lang.IllegalStateException();
    }

    @Override
    public boolean equals(java.lang.Object that) {
        if (that instanceof ResponseHeader)
            return this.equals((ResponseHeader)that);
        return false;
    }

    public boolean equals(ResponseHeader that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        // callId and contentLength are treated as always present, so they are compared by value
        // whatever their isset bits; code is compared only when set on both, and two headers with
        // null code match on that field.
        boolean this_present_callId = true;
        boolean that_present_callId = true;
        if (this_present_callId || that_present_callId) {
            if (!(this_present_callId && that_present_callId))
                return false;
            if (this.callId != that.callId)
                return false;
        }

        boolean this_present_code = true && this.isSetCode();
        boolean that_present_code = true && that.isSetCode();
        if (this_present_code || that_present_code) {
            if (!(this_present_code && that_present_code))
                return false;
            if (!this.code.equals(that.code))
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

        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in id order with multiplier 8191 and int overflow simply wraps; a set
        // code adds the marker 131071 plus its value, a null code adds 524287, so the two cases
        // hash apart.
        int hashCode = 1;

        hashCode = hashCode * 8191 + brileza.shade.org.apache.thrift.TBaseHelper.hashCode(callId);

        hashCode = hashCode * 8191 + ((isSetCode()) ? 131071 : 524287);
        if (isSetCode())
            hashCode = hashCode * 8191 + code.getValue();

        hashCode = hashCode * 8191 + contentLength;

        return hashCode;
    }

    @Override
    public int compareTo(ResponseHeader other) {
        // Objects of different classes are ordered by class name; for each field in id order an
        // unset field sorts before a set one, since Boolean.compare puts false first, and only
        // then are values compared.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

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
        lastComparison = java.lang.Boolean.compare(isSetCode(), other.isSetCode());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCode()) {
            lastComparison = brileza.shade.org.apache.thrift.TBaseHelper.compareTo(this.code, other.code);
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
        return 0;
    }

    @brileza.shade.org.apache.thrift.annotation.Nullable
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }
    /**
     * read and write pick a scheme from the protocol on each call, so the same struct can be read
     * in either the field-tagged or the tuple layout.
     */
    public void read(brileza.shade.org.apache.thrift.protocol.TProtocol iprot) throws brileza.shade.org.apache.thrift.TException {
        scheme(iprot).read(iprot, this);
    }
    public void write(brileza.shade.org.apache.thrift.protocol.TProtocol oprot) throws brileza.shade.org.apache.thrift.TException {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public java.lang.String toString() {
        // Prints every field in id order with "null" for a missing code, for example
        // ResponseHeader(callId:5, code:null, contentLength:0).
        java.lang.StringBuilder sb = new java.lang.StringBuilder("ResponseHeader(");
        boolean first = true;

        sb.append("callId:");
        sb.append(this.callId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("code:");
        if (this.code == null) {
            sb.append("null");
        } else {
            sb.append(this.code);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("contentLength:");
        sb.append(this.contentLength);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only code can be checked here, through its null value; the primitive fields are checked by
     * their isset bits at the end of the standard read.
     */
    public void validate() throws brileza.shade.org.apache.thrift.TException {
        // check for required fields
        // alas, we cannot check 'callId' because it's a primitive and you chose the non-beans generator.
        if (code == null) {
            throw new brileza.shade.org.apache.thrift.protocol.TProtocolException("Required field 'code' was not present! Struct: " + toString());
        }
        // alas, we cannot check 'contentLength' because it's a primitive and you chose the non-beans generator.
        // check for sub-struct validity
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization goes through the compact protocol written straight into the
            // object stream, and any TException comes out wrapped in an IOException.
            write(new brileza.shade.org.apache.thrift.protocol.TCompactProtocol(new brileza.shade.org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (brileza.shade.org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            // Reading uses the same compact protocol as writeObject; the layouts must match or the
            // read fails with a wrapped TException.
            read(new brileza.shade.org.apache.thrift.protocol.TCompactProtocol(new brileza.shade.org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (brileza.shade.org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    private static class ResponseHeaderStandardSchemeFactory implements brileza.shade.org.apache.thrift.scheme.SchemeFactory {
        public ResponseHeaderStandardScheme getScheme() {
            return new ResponseHeaderStandardScheme();
        }
    }

    /**
     * Reads tagged fields until a STOP marker; an unknown id, or a known id whose wire type does
     * not match, is skipped, so fields added by a peer do not break decoding.
     */
    private static class ResponseHeaderStandardScheme extends brileza.shade.org.apache.thrift.scheme.StandardScheme<ResponseHeader> {
        public void read(brileza.shade.org.apache.thrift.protocol.TProtocol iprot, ResponseHeader struct) throws brileza.shade.org.apache.thrift.TException {
            brileza.shade.org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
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
                    case 2: // CODE
                        if (schemeField.type == brileza.shade.org.apache.thrift.protocol.TType.I32) {
                            // The int on the wire is mapped back to a StatusCode; if that mapping
                            // yields null, validate at the end of this read rejects the struct.
                            struct.code = brileza.core.protocol.StatusCode.findByValue(iprot.readI32());
                            struct.setCodeIsSet(true);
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
            struct.validate();
        }
        public void write(brileza.shade.org.apache.thrift.protocol.TProtocol oprot, ResponseHeader struct) throws brileza.shade.org.apache.thrift.TException {
            // Validation comes first, so a header with a null code throws before any byte is
            // written to the protocol.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Fields are written in id order, 1 to 3, and the STOP marker closes the struct so the
            // standard read knows where its loop ends.
            oprot.writeFieldBegin(CALL_ID_FIELD_DESC);
            oprot.writeI64(struct.callId);
            oprot.writeFieldEnd();
            if (struct.code != null) {
                oprot.writeFieldBegin(CODE_FIELD_DESC);
                oprot.writeI32(struct.code.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(CONTENT_LENGTH_FIELD_DESC);
            oprot.writeI32(struct.contentLength);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class ResponseHeaderTupleSchemeFactory implements brileza.shade.org.apache.thrift.scheme.SchemeFactory {
        public ResponseHeaderTupleScheme getScheme() {
            return new ResponseHeaderTupleScheme();
        }
    }

    /**
     * The tuple layout writes no field ids and no STOP marker: callId, code and contentLength
     * always follow in this fixed order, so reader and writer must agree on it exactly.
     */
    private static class ResponseHeaderTupleScheme extends brileza.shade.org.apache.thrift.scheme.TupleScheme<ResponseHeader> {

        @Override
        public void write(brileza.shade.org.apache.thrift.protocol.TProtocol prot, ResponseHeader struct) throws brileza.shade.org.apache.thrift.TException {
            // The protocol is cast to TTupleProtocol, so this scheme works only with protocols
            // that select the tuple layout through scheme().
            brileza.shade.org.apache.thrift.protocol.TTupleProtocol oprot = (brileza.shade.org.apache.thrift.protocol.TTupleProtocol) prot;
            oprot.writeI64(struct.callId);
            oprot.writeI32(struct.code.getValue());
            oprot.writeI32(struct.contentLength);
        }

        @Override
        public void read(brileza.shade.org.apache.thrift.protocol.TProtocol prot, ResponseHeader struct) throws brileza.shade.org.apache.thrift.TException {
            brileza.shade.org.apache.thrift.protocol.TTupleProtocol iprot = (brileza.shade.org.apache.thrift.protocol.TTupleProtocol) prot;
            struct.callId = iprot.readI64();
            struct.setCallIdIsSet(true);
            // Unlike the standard read, nothing here checks the mapped code, so a value that maps
            // to null is stored as null.
            struct.code = brileza.core.protocol.StatusCode.findByValue(iprot.readI32());
            struct.setCodeIsSet(true);
            struct.contentLength = iprot.readI32();
            struct.setContentLengthIsSet(true);
        }
    }

    /**
     * The protocol names its scheme class; when that is StandardScheme, as with the compact
     * protocol used in this document, the field-tagged scheme is used, otherwise the tuple scheme.
     */
    private static <S extends brileza.shade.org.apache.thrift.scheme.IScheme> S scheme(brileza.shade.org.apache.thrift.protocol.TProtocol proto) {
        return (brileza.shade.org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
    }
}

