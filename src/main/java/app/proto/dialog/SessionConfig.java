package app.proto.dialog;

import app.remote.command.AudioFormat;
import app.remote.command.Count;
import app.remote.command.ListenTrigger;
import java.io.IOException;

/**
 * Message with three optional sub-messages; a null field means unset and is left out when writing.
 */
public final class SessionConfig extends c.g.b.u<SessionConfig, SessionConfig.Builder> implements SessionConfigOrBuilder
{
	public static final SessionConfig DEFAULT_INSTANCE = new SessionConfig();
	public static volatile c.g.b.p0<SessionConfig> PARSER;

	public AudioFormat settings_;
	public ListenTrigger info_;
	public Count dialog_;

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

			case NEW_MUTABLE_INSTANCE:
				return new SessionConfig();

			case VISIT:
			{
				c.g.b.u.k visitor = (c.g.b.u.k) arg0;

				SessionConfig other = (SessionConfig) arg1;
				// Merging keeps this message's sub-message and folds in the other's, per the
				// visitor's rule for each field.
				settings_ = visitor.a(settings_, other.settings_);
				info_ = visitor.a(info_, other.info_);
				dialog_ = visitor.a(dialog_, other.dialog_);

				return this;
			}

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
							// Tag 10 is field 1 as length-delimited (1 << 3 | 2); 18 and 26 are
							// fields 2 and 3 the same way.
							case 10:
							{
								AudioFormat.AudioFormatBuilder subBuilder = null;

								// If the field is already set, the newly read value is merged into
								// the old one rather than replacing it, so a repeated field 1 on
								// the wire accumulates.
								if(settings_ != null)
								{
									subBuilder = (AudioFormat.AudioFormatBuilder) settings_.toBuilder();
								}

								settings_ = input.a(AudioFormat.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
								if(subBuilder != null)
								{
									subBuilder.a(settings_);
									settings_ = (AudioFormat) subBuilder.T();
								}

								break;
							}
							case 18:
							{
								ListenTrigger.ListenTriggerBuilder subBuilder = null;

								if(info_ != null)
								{
									subBuilder = (ListenTrigger.ListenTriggerBuilder) info_.toBuilder();
								}

								info_ = input.a(ListenTrigger.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
								if(subBuilder != null)
								{
									subBuilder.a(info_);
									info_ = (ListenTrigger) subBuilder.T();
								}

								break;
							}
							case 26:
							{
								Count.Builder subBuilder = null;

								if(dialog_ != null)
								{
									subBuilder = (Count.Builder) dialog_.toBuilder();
								}

								dialog_ = input.a(Count.parser(), extensionRegistry);
								if(subBuilder != null)
								{
									subBuilder.a(dialog_);
									dialog_ = (Count) subBuilder.T();
								}

								break;
							}
							default:
							{
								// Unknown tags are kept as unknown fields; a false return, such as
								// an end-group tag, stops parsing.
								if(!a(tag, input))
								{
									shouldContinue = true;
								}

								break;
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

			case GET_MEMOIZED_IS_INITIALIZED:
				return (byte) 1;

			case SET_MEMOIZED_IS_INITIALIZED:
				return null;

			case MAKE_IMMUTABLE:
				return null;

			case IS_INITIALIZED:
				return DEFAULT_INSTANCE;

			case GET_PARSER:
				if(PARSER == null)
				{
					synchronized(SessionConfig.class)
					{
						if(PARSER == null)
						{
							PARSER = new c.g.b.u.b_2<>(DEFAULT_INSTANCE);
						}
					}
				}

				return PARSER;

			default:
				throw new UnsupportedOperationException();
		}

		return DEFAULT_INSTANCE;
	}

	public static c.g.b.p0<SessionConfig> parser()
	{
		return DEFAULT_INSTANCE.getParserForType();
	}

	public AudioFormat getSettings()
	{
		// Never returns null: unset reads as the default instance.
		return settings_ == null ? AudioFormat.DEFAULT_INSTANCE : settings_;
	}

	public Count getDialog()
	{
		return dialog_ == null ? Count.defaultInstance : dialog_;
	}

	@Override
	public void writeTo(c.g.b.j_2 output) throws IOException
	{
		if(settings_ != null)
		{
			// Fields go out in ascending number order, 1 to 3, then unknown fields.
			output.b(1, getSettings());
		}
		if(info_ != null)
		{
			output.b(2, info_ == null ? ListenTrigger.DEFAULT_INSTANCE : info_);
		}
		if(dialog_ != null)
		{
			output.b(3, getDialog());
		}

		a_5.a(output);
	}

	@Override
	public int getSerializedSize()
	{
		// Cached size, -1 until first computed; it must agree with what writeTo emits.
		int size = b;
		if(size != -1)
		{
			return size;
		}

		size = 0;

		if(settings_ != null)
		{
			size += c.g.b.j_2.e(1, getSettings());
		}
		if(info_ != null)
		{
			size += c.g.b.j_2.e(2, info_ == null ? ListenTrigger.DEFAULT_INSTANCE : info_);
		}
		if(dialog_ != null)
		{
			size += c.g.b.j_2.e(3, getDialog());
		}

		b = size + a_5.a();
		return b;
	}

	public static final class Builder extends c.g.b.u.a_2<SessionConfig, Builder> implements SessionConfigOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}
	}
}
