package app.proto.dialog;

import java.io.IOException;

/**
 * Message with no fields of its own; only unknown fields read from the stream survive a round
 * trip.
 */
public final class EmptyReply extends c.g.b.u<EmptyReply, EmptyReply.Builder>
					implements EmptyReplyOrBuilder
{
	public static final EmptyReply DEFAULT_INSTANCE = new EmptyReply();
	public static volatile c.g.b.p0<EmptyReply> parserCache;

	// Answers each request the message runtime makes of this type
	@Override
	public final Object a(c.g.b.u.i_2 method, Object arg0, Object arg1)
	{
		switch(method)
		{
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;

			case NEW_BUILDER:
				return new EmptyReply.Builder();

			case VISIT:
			{
				c.g.b.u.k visitor = (c.g.b.u.k) arg0;
				EmptyReply other = (EmptyReply) arg1;

				return this;
			}

			case NEW_MUTABLE_INSTANCE:
				return new EmptyReply();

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
						// Stops on tag 0 (end of input) or when the unknown-field handler returns
						// false.
						shouldContinue = tag == 0 || !a(tag, input);
					}
				}
				catch(c.g.b.y e)
				{
					// Parse errors escape unchecked, carrying this partly read message.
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
					// Double-checked creation; the volatile field publishes the parser safely
					// across threads.
					synchronized(EmptyReply.class)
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

	public static c.g.b.p0<EmptyReply> parser()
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
		// -1 marks the size as not yet computed; later calls reuse the cached value.
		int size = b;
		if(size != -1)
		{
			return size;
		}

		size = 0;

		b = size + a_5.a();
		return b;
	}

	public static final class Builder extends c.g.b.u.a_2<EmptyReply, Builder> implements EmptyReplyOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}
	}
}
