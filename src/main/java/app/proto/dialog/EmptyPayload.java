package app.proto.dialog;

import java.io.IOException;

/**
 * Message with no fields of its own; only unknown fields read from the stream are kept and written
 * back.
 */
public final class EmptyPayload extends c.g.b.u<EmptyPayload, EmptyPayload.Builder> implements EmptyPayloadOrBuilder
{
	public static final EmptyPayload DEFAULT_INSTANCE = new EmptyPayload();
	public static volatile c.g.b.p0<EmptyPayload> parserCache;

	// Answers each request the message runtime makes of this type
	@Override
	public final Object a(c.g.b.u.i_2 method, Object arg0, Object arg1)
	{
		switch(method)
		{
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;

			case NEW_BUILDER:
				return new EmptyPayload.Builder();

			case VISIT:
			{
				c.g.b.u.k visitor = (c.g.b.u.k) arg0;
				EmptyPayload other = (EmptyPayload) arg1;

				return this;
			}

			case NEW_MUTABLE_INSTANCE:
				return new EmptyPayload();

			case MERGE_FROM_STREAM:
			{
				boolean shouldContinue = false;
				c.g.b.i_2 input = (c.g.b.i_2) arg0;

				c.g.b.r extensionRegistry = (c.g.b.r) arg1;
				if(extensionRegistry == null)
				{
					throw new NullPointerException();
				}

				try
				{
					while(!shouldContinue)
					{
						int tag = input.r();
						// Tag 0 means end of input; any other tag is handed to the unknown-field
						// handler, and a false return also ends the loop.
						shouldContinue = tag == 0 || !a(tag, input);
					}
				}
				catch(c.g.b.y e)
				{
					// Parse errors escape as unchecked exceptions carrying this partly read
					// message.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				}
				catch(IOException e)
				{
					throw new RuntimeException(new c.g.b.y(e.getMessage()).setUnfinishedMessage(this));
				}
				break;
			}

			case GET_PARSER:
				if(parserCache == null)
				{
					// Double-checked creation on the class lock; the volatile field makes the
					// finished parser visible to other threads.
					synchronized(EmptyPayload.class)
					{
						if(parserCache == null)
						{
							parserCache = new c.g.b.u.b_2<>(DEFAULT_INSTANCE);
						}
					}
				}

				return parserCache;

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

	public static c.g.b.p0<EmptyPayload> parser()
	{
		return DEFAULT_INSTANCE.getParserForType();
	}

	@Override
	public void writeTo(c.g.b.j_2 output) throws IOException
	{
		// No fields in empty message

		a_5.a(output);
	}

	@Override
	public int getSerializedSize()
	{
		// A size of -1 means not yet computed; the result is cached, so it holds only while the
		// message is not changed.
		int size = b;
		if(size != -1)
		{
			return size;
		}

		size = 0;

		b = size + a_5.a();
		return b;
	}

	public static final class Builder extends c.g.b.u.a_2<EmptyPayload, Builder> implements EmptyPayloadOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}
	}
}
