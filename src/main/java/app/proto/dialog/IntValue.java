package app.proto.dialog;

import java.io.IOException;

/**
 * Message with one int field, number 1; 0 counts as unset and is never written.
 */
public final class IntValue extends c.g.b.u<IntValue, IntValue.Builder> implements UnusedMessageOrBuilder
{
	public static final IntValue DEFAULT_INSTANCE = new IntValue();
	public static volatile c.g.b.p0<IntValue> PARSER;

	public int value_;

	// Answers each request the message runtime makes of this type
	@Override
	public final Object a(c.g.b.u.i_2 method, Object arg0, Object arg1)
	{
		switch(method)
		{
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;

			case NEW_BUILDER:
				return new Builder();

			case VISIT:
			{
				c.g.b.u.k visitor = (c.g.b.u.k) arg0;

				IntValue other = (IntValue) arg1;
				// The visitor is told whether each side's value is non-zero, since 0 is treated as
				// absent.
				value_ = visitor.a(value_ != 0, value_, other.value_ != 0, other.value_);

				return this;
			}

			case NEW_MUTABLE_INSTANCE:
				return new IntValue();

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
						switch(tag)
						{
							case 0:
								shouldContinue = true;
								break;
							// Tag 8 is field 1 as a varint (1 << 3 | 0); a later occurrence
							// overwrites an earlier one.
							case 8:
								value_ = input.s();
								break;
							default:
								// Unknown tags are stored as unknown fields; a false return ends
								// the loop.
								if(!a(tag, input))
								{
									shouldContinue = true;
								}
						}
					}
				}
				catch(c.g.b.y e)
				{
					throw new RuntimeException(e.setUnfinishedMessage(this));
				}
				catch(IOException e)
				{
					throw new RuntimeException(new c.g.b.y(e.getMessage()).setUnfinishedMessage(this));
				}
				break;
			}

			case GET_PARSER:
				if(PARSER == null)
				{
					// Double-checked lazy parser; volatile ensures other threads see it fully
					// built.
					synchronized(IntValue.class)
					{
						if(PARSER == null)
						{
							PARSER = new c.g.b.u.b_2<>(DEFAULT_INSTANCE);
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

	public static c.g.b.p0<IntValue> parser()
	{
		return DEFAULT_INSTANCE.getParserForType();
	}

	@Override
	public void writeTo(c.g.b.j_2 output) throws IOException
	{
		// Skipping 0 keeps the default value off the wire; the reader then leaves value_ at 0.
		if(value_ != 0)
		{
			output.d(1, value_);
		}

		a_5.a(output);
	}

	@Override
	public int getSerializedSize()
	{
		// -1 means not computed; the cached size is reused on later calls.
		int size = b;
		if(size != -1)
		{
			return size;
		}

		size = 0;

		if(value_ != 0)
		{
			// Counts tag plus varint size of value_ for field 1, matching writeTo.
			size += c.g.b.j_2.h(1, value_);
		}

		b = size + a_5.a();
		return b;
	}

	public static final class Builder extends c.g.b.u.a_2<IntValue, Builder> implements UnusedMessageOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}
	}
}
