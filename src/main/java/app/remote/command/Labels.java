package app.remote.command;

import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Message with three strings (fields 1, 2 and 4) and a repeated enum list in field 3, written in
 * packed form.
 */
public final class Labels extends com.google.protobuf.GeneratedMessageLite<Labels, Labels.Builder> implements LabelsOrBuilder {
    public static final Labels defaultInstance = new Labels();
    // Maps the stored numbers of codes_ to Category values.
    public static final com.google.protobuf.Internal.ListAdapter.Converter<Integer, Category> codesConverter = new com.google.protobuf.Internal.ListAdapter.Converter<Integer, Category>() {
        @Override
        public Category convert(Integer num) {
            Category result = Category.forNumber(num.intValue());
            return result == null ? Category.UNRECOGNIZED : result;
        }
    };

    public int bitField0_;
    public String firstName_ = "";
    public String lastName_ = "";
    public com.google.protobuf.Internal.IntList codes_ = emptyIntList();
    public int codesMemoizedSerializedSize;
    public String note_ = "";
    public static volatile Parser<Labels> PARSER;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Labels, Builder> implements LabelsOrBuilder {
        public Builder() {
            super(Labels.defaultInstance);
        }
    }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 6:
                return new Labels();
            case 7:
                return new Builder();
            case 1:
                com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                Labels other = (Labels) arg1;
                this.firstName_ = visitor.visitString(this.firstName_.isEmpty() ^ true, this.firstName_, other.firstName_.isEmpty() ^ true, other.firstName_);
                this.lastName_ = visitor.visitString(this.lastName_.isEmpty() ^ true, this.lastName_, other.lastName_.isEmpty() ^ true, other.lastName_);
                // Lists are merged by the visitor rather than through a has-value flag, so an
                // empty list never counts as set.
                this.codes_ = visitor.visitIntList(this.codes_, other.codes_);
                this.note_ = visitor.visitString(this.note_.isEmpty() ^ true, this.note_, other.note_.isEmpty() ^ true, other.note_);
                // Only the merge visitor combines presence bits; other visitors leave bitField0_
                // alone.
                if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case 0:
                return defaultInstance;
            case 3:
                this.codes_.makeImmutable();
                return null;
            case 2:
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                if (registry == null) {
                    throw new NullPointerException();
                }
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.firstName_ = input.readStringRequireUtf8();
                                continue;
                            } else if (tag != 18) {
                                // Starting capacity when copying an empty list; a list that is not
                                // empty doubles, for example 6 becomes 12.
                                int capacity = 10;
                                // Tag 24 is a single unpacked varint for field 3; both encodings
                                // must be accepted when reading.
                                if (tag == 24) {
                                    if (!this.codes_.isModifiable()) {
                                        List codesList = this.codes_;
                                        int size = codesList.size();
                                        this.codes_ = ((com.google.protobuf.Internal.IntList) codesList).mutableCopyWithCapacity(size == 0 ? capacity : size * 2);
                                    }
                                    com.google.protobuf.Internal.IntList codes = this.codes_;
                                    int value = input.readEnum();
                                    // Appends at the current end of the list.
                                    codes.addInt(value);
                                    continue;
                                } else if (tag == 26) {
                                    if (!this.codes_.isModifiable()) {
                                        List codesList = this.codes_;
                                        int size = codesList.size();
                                        this.codes_ = ((com.google.protobuf.Internal.IntList) codesList).mutableCopyWithCapacity(size == 0 ? capacity : size * 2);
                                    }
                                    // packed values: read until the pushed limit is reached
                                    int oldLimit = input.pushLimit(input.readRawVarint32());
                                    // The pushed limit stops reading at the packed length; the old
                                    // limit must be restored afterwards or later fields would be
                                    // cut off.
                                    while (input.getBytesUntilLimit() > 0) {
                                        com.google.protobuf.Internal.IntList codes = this.codes_;
                                        int value = input.readEnum();
                                        codes.addInt(value);
                                    }
                                    input.popLimit(oldLimit);
                                    continue;
                                } else if (tag != 34) {
                                    if (parseUnknownField(tag, input)) {
                                        continue;
                                    }
                                } else {
                                    this.note_ = input.readStringRequireUtf8();
                                    continue;
                                }
                            } else {
                                this.lastName_ = input.readStringRequireUtf8();
                                continue;
                            }
                        }
                        done = true;
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The Labels parse breaks out explicitly instead of falling through.
                break;
            case 8:
                break;
            case 9:
                if (PARSER == null) {
                    synchronized (Labels.class) {
                        if (PARSER == null) {
                            PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return PARSER;
            case 4:
                return Byte.valueOf((byte) 1);
            case 5:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
        // Must run first: it sets codesMemoizedSerializedSize, which is used below as the packed
        // length.
        getSerializedSize();
        if (!this.firstName_.isEmpty()) {
            output.writeString(1, this.firstName_);
        }
        if (!this.lastName_.isEmpty()) {
            output.writeString(2, this.lastName_);
        }
        com.google.protobuf.Internal.ListAdapter codes = new com.google.protobuf.Internal.ListAdapter(this.codes_, codesConverter);
        if (codes.size() > 0) {
            // 26 is the packed tag for field 3, written just once before all the values.
            output.writeUInt32NoTag(26);
            output.writeUInt32NoTag(this.codesMemoizedSerializedSize);
        }
        // Values are written raw, with no tags, after the length prefix; an empty list writes
        // nothing.
        for (int i = 0; i < this.codes_.size(); i++) {
            output.writeEnumNoTag(this.codes_.getInt(i));
        }
        if (!this.note_.isEmpty()) {
            output.writeString(4, this.note_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        if (this.firstName_.isEmpty()) {
            size = 0;
        } else {
            size = 0 + com.google.protobuf.CodedOutputStream.computeStringSize(1, this.firstName_);
        }
        if (!this.lastName_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.lastName_);
        }
        int dataSize = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= this.codes_.size()) {
                break;
            }
            // dataSize counts only the varint bytes of the values, for example 1, 2 and 300 give
            // 1+1+2 = 4.
            dataSize += com.google.protobuf.CodedOutputStream.computeEnumSizeNoTag(this.codes_.getInt(i2));
            i2++;
        }
        size += dataSize;
        com.google.protobuf.Internal.ListAdapter codes = new com.google.protobuf.Internal.ListAdapter(this.codes_, codesConverter);
        if (!codes.isEmpty()) {
            // Adds one byte for tag 26 and the varint size of the length; with 4 data bytes that
            // is 1+1+4 = 6.
            size = (size + 1) + com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(dataSize);
        }
        // remembered for the packed length prefix written in writeTo
        this.codesMemoizedSerializedSize = dataSize;
        if (!this.note_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, this.note_);
        }
        size += this.unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }
}
