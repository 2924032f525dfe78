/*
 * Protobuf lite message with no declared fields: each tag it parses goes to the unknown-field
 * handler, and whatever is kept there is written back unchanged. dynamicMethod answers the
 * runtime's requests for the default instance, new mutable copies, builders and a parser that is
 * created only once. parser() and Builder both depend on DEFAULT_INSTANCE already being set. The
 * serialized size is cached after the first computation.
 */
package app.proto.dialog;

import java.io.IOException;

public final class EmptyReply extends com.google.protobuf.GeneratedMessageLite<EmptyReply, EmptyReply.Builder>
					implements EmptyReplyOrBuilder
{
	/**
	 * Shared instance returned for GET_DEFAULT_INSTANCE and used as the template for the parser
	 * and for each Builder.
	 */
	public static final EmptyReply DEFAULT_INSTANCE = new EmptyReply();
	/**
	 * Filled on the first GET_PARSER request; volatile so the locked initialisation there is seen
	 * fully by other threads.
	 */
	public static volatile com.google.protobuf.Parser<EmptyReply> parserCache;

	// Answers each request the message runtime makes of this type
	@Override
	public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
	{
		switch(method)
		{
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;

			case NEW_BUILDER:
				return new EmptyReply.Builder();

			case VISIT:
			{
				com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
				EmptyReply other = (EmptyReply) arg1;

				return this;
			}

			case NEW_MUTABLE_INSTANCE:
				return new EmptyReply();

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
						// Tag 0 means end of input and a false result from parseUnknownField means
						// an end-group tag; either one ends the loop, and anything else is kept as
						// an unknown field.
						shouldContinue = tag == 0 || !parseUnknownField(tag, input);
					}
				}
				catch(com.google.protobuf.InvalidProtocolBufferException e)
				{
					// Rethrown unchecked because dynamicMethod declares no checked exceptions; the
					// partial message travels with the exception.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				}
				catch(IOException e)
				{
					// I/O errors are converted to the protobuf parse exception first, so callers
					// unwrap a single exception type.
					throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
				}
				break;
			}

			case GET_PARSER:
				// Double-checked locking: the outer check avoids the lock once the parser exists,
				// and the inner check keeps concurrent first callers from building two.
				if(parserCache == null)
				{
					synchronized(EmptyReply.class)
					{
						if(parserCache == null)
						{
							parserCache = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						}
					}
				}

				return parserCache;

			case GET_MEMOIZED_IS_INITIALIZED:
				// Always 1, as there are no fields to validate, so the matching setter stores
				// nothing.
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

		// Only MERGE_FROM_STREAM falls through to here; every other case returns or throws.
		return DEFAULT_INSTANCE;
	}

	public static com.google.protobuf.Parser<EmptyReply> parser()
	{
		return DEFAULT_INSTANCE.getParserForType();
	}

	@Override
	public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException
	{
		// No fields in empty message

		unknownFields.writeTo(output);
	}

	@Override
	public int getSerializedSize()
	{
		// -1 marks an uncomputed size; once set, the value is reused even if unknown fields change
		// later.
		int size = memoizedSerializedSize;
		if(size != -1)
		{
			return size;
		}

		// No fields contribute, so the result equals the unknown-field size, e.g. 4 bytes of
		// unknown data give 4.
		size = 0;

		memoizedSerializedSize = size + unknownFields.getSerializedSize();
		return memoizedSerializedSize;
	}

	/**
	 * Builder started from the default instance; it has no setters because there are no fields.
	 */
	public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EmptyReply, Builder> implements EmptyReplyOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}
	}
}
