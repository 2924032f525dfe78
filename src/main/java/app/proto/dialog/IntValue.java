/*
 * Protobuf lite message holding one unsigned 32-bit integer as field 1. Parsing stores tag 8 into
 * value_, and both writeTo and getSerializedSize skip the field when it is 0, so a zero costs no
 * bytes and reads back as 0. Other tags go to the unknown-field store and are written after the
 * value. dynamicMethod answers the runtime: VISIT merges in another instance's value, and the
 * parser is built lazily from DEFAULT_INSTANCE.
 */
package app.proto.dialog;

import java.io.IOException;

public final class IntValue extends com.google.protobuf.GeneratedMessageLite<IntValue, IntValue.Builder> implements UnusedMessageOrBuilder
{
	public static final IntValue DEFAULT_INSTANCE = new IntValue();
	public static volatile com.google.protobuf.Parser<IntValue> PARSER;

	/**
	 * Held as a Java int: values read by readUInt32 above Integer.MAX_VALUE show as negative here
	 * but are written back with the same bits.
	 */
	public int value_;

	// Answers each request the message runtime makes of this type
	@Override
	public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
	{
		switch(method)
		{
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;

			case NEW_BUILDER:
				return new Builder();

			case VISIT:
			{
				com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;

				IntValue other = (IntValue) arg1;
				// Presence is taken as value != 0 on each side, so for a merging visitor a 0 in
				// other never overwrites; with this = 5 and other = 7 the result is 7, and with
				// other = 0 it stays 5.
				value_ = visitor.visitInt(value_ != 0, value_, other.value_ != 0, other.value_);

				return this;
			}

			case NEW_MUTABLE_INSTANCE:
				return new IntValue();

			case MERGE_FROM_STREAM:
			{
				boolean shouldContinue = false;

				com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
				com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
				if(extensionRegistry == null)
				{
					throw new NullPointerException();
				}

				try
				{
					while(!shouldContinue)
					{
						int tag = input.readTag();
						switch(tag)
						{
							case 0:
								shouldContinue = true;
								break;
							// Tag 8 is field 1 with the varint wire type (1 << 3 | 0); a repeated
							// occurrence overwrites the earlier value.
							case 8:
								value_ = input.readUInt32();
								break;
							default:
								// Unknown tags are kept; a false result signals an end-group tag
								// and stops the loop.
								if(!parseUnknownField(tag, input))
								{
									shouldContinue = true;
								}
						}
					}
				}
				catch(com.google.protobuf.InvalidProtocolBufferException e)
				{
					// Rethrown unchecked with the partial message attached, since dynamicMethod
					// declares no checked exceptions.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				}
				catch(IOException e)
				{
					throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
				}
				break;
			}

			case GET_PARSER:
				// Double-checked locking on the volatile PARSER creates exactly one parser even
				// under concurrent first calls.
				if(PARSER == null)
				{
					synchronized(IntValue.class)
					{
						if(PARSER == null)
						{
							PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						}
					}
				}

				return PARSER;

			case GET_MEMOIZED_IS_INITIALIZED:
				return (byte) 1;

			case SET_MEMOIZED_IS_INITIALIZED:
				return null;

			case MAKE_IMMUTABLE:
				return null;

			case IS_INITIALIZED:
				return DEFAULT_INSTANCE;

			default:
				throw new UnsupportedOperationException();
		}

		return DEFAULT_INSTANCE;
	}

	public static com.google.protobuf.Parser<IntValue> parser()
	{
		return DEFAULT_INSTANCE.getParserForType();
	}

	@Override
	public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException
	{
		// 0 is the default and is omitted, because a reader that finds no field 1 leaves value_ at
		// 0 anyway.
		if(value_ != 0)
		{
			output.writeUInt32(1, value_);
		}

		unknownFields.writeTo(output);
	}

	@Override
	public int getSerializedSize()
	{
		int size = memoizedSerializedSize;
		if(size != -1)
		{
			return size;
		}

		size = 0;

		if(value_ != 0)
		{
			// Tag byte plus varint body, e.g. value 300 takes 1 + 2 = 3 bytes, and value 1 takes 1
			// + 1 = 2.
			size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, value_);
		}

		// Cached including unknown fields; -1 above marks the cache as empty.
		memoizedSerializedSize = size + unknownFields.getSerializedSize();
		return memoizedSerializedSize;
	}

	public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<IntValue, Builder> implements UnusedMessageOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}
	}
}
