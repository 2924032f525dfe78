/*
 * Protobuf lite message with no declared fields: each tag read from input goes to the
 * unknown-field handler, and what that handler keeps is written back out as it was. The runtime
 * drives the type through dynamicMethod, which returns the shared default instance, fresh mutable
 * copies, builders and a lazily created parser. Both parser() and Builder start from
 * DEFAULT_INSTANCE, so that static has to be initialised before either is used. The serialized
 * size is computed once and then cached.
 */
package app.proto.dialog;

import java.io.IOException;

public final class EmptyPayload extends com.google.protobuf.GeneratedMessageLite<EmptyPayload, EmptyPayload.Builder> implements EmptyPayloadOrBuilder
{
	/**
	 * Shared instance returned for GET_DEFAULT_INSTANCE and used as the prototype for the parser
	 * and for every new Builder.
	 */
	public static final EmptyPayload DEFAULT_INSTANCE = new EmptyPayload();
	/**
	 * Created on the first GET_PARSER request; volatile so that the double-checked lock there
	 * publishes a fully built parser to other threads.
	 */
	public static volatile com.google.protobuf.Parser<EmptyPayload> parserCache;

	// Answers each request the message runtime makes of this type
	@Override
	public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
	{
		switch(method)
		{
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;

			case NEW_BUILDER:
				return new EmptyPayload.Builder();

			case VISIT:
			{
				com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
				EmptyPayload other = (EmptyPayload) arg1;

				return this;
			}

			case NEW_MUTABLE_INSTANCE:
				return new EmptyPayload();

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
						// A zero tag marks the end of input, and parseUnknownField returns false
						// on an end-group tag; either one stops the loop, and any other tag is
						// stored as an unknown field.
						shouldContinue = tag == 0 || !parseUnknownField(tag, input);
					}
				}
				catch(com.google.protobuf.InvalidProtocolBufferException e)
				{
					// Wrapped in an unchecked exception because dynamicMethod declares no checked
					// exceptions; the partly read message stays attached for the caller.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				}
				catch(IOException e)
				{
					// Plain I/O failures are first turned into the protobuf parse exception, so
					// the wrapper always holds the same exception type.
					throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
				}
				break;
			}

			case GET_PARSER:
				// The unsynchronized read keeps later calls lock-free, and the second check inside
				// the lock stops two threads from each creating a parser.
				if(parserCache == null)
				{
					synchronized(EmptyPayload.class)
					{
						if(parserCache == null)
						{
							parserCache = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						}
					}
				}

				return parserCache;

			case GET_MEMOIZED_IS_INITIALIZED:
				// 1 means initialized: with no fields there is nothing to check, so the setter
				// below has nothing to store.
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

		// Reached only when MERGE_FROM_STREAM breaks out of the switch; every other case returns
		// or throws.
		return DEFAULT_INSTANCE;
	}

	public static com.google.protobuf.Parser<EmptyPayload> parser()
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
		// -1 means not yet computed; later calls reuse the cached value, so changes to unknown
		// fields made after the first call are not reflected.
		int size = memoizedSerializedSize;
		if(size != -1)
		{
			return size;
		}

		// With no declared fields the size is just that of the kept unknown fields, e.g. 3 unknown
		// bytes give 3.
		size = 0;

		memoizedSerializedSize = size + unknownFields.getSerializedSize();
		return memoizedSerializedSize;
	}

	/**
	 * Builder seeded from the default instance; it adds no setters because the message has no
	 * fields.
	 */
	public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EmptyPayload, Builder> implements EmptyPayloadOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}
	}
}
