/*
 * Protobuf lite message with three optional sub-messages: an AudioFormat as field 1, a
 * ListenTrigger as field 2 and a Count as field 3. A null field means absent: writeTo and
 * getSerializedSize emit only non-null fields, while getSettings and getDialog return the
 * sub-type's default instance in place of null. When the input repeats a field, the new copy is
 * merged into the earlier one through the earlier value's builder instead of replacing it.
 * dynamicMethod answers runtime requests; VISIT combines field by field, and the parser is built
 * lazily from DEFAULT_INSTANCE.
 */
package app.proto.dialog;

import app.remote.command.AudioFormat;
import app.remote.command.Count;
import app.remote.command.ListenTrigger;
import java.io.IOException;

public final class SessionConfig extends com.google.protobuf.GeneratedMessageLite<SessionConfig, SessionConfig.Builder> implements SessionConfigOrBuilder
{
	public static final SessionConfig DEFAULT_INSTANCE = new SessionConfig();
	public static volatile com.google.protobuf.Parser<SessionConfig> PARSER;

	/**
	 * Field 1; null until read or merged. A non-null value equal to the defaults is still written,
	 * as a tag with an empty body.
	 */
	public AudioFormat settings_;
	/**
	 * Field 2; it has no getter, so writeTo and getSerializedSize read it directly.
	 */
	public ListenTrigger info_;
	/**
	 * Field 3; getDialog falls back to Count.defaultInstance when this is null.
	 */
	public Count dialog_;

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

			case NEW_MUTABLE_INSTANCE:
				return new SessionConfig();

			case VISIT:
			{
				com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;

				SessionConfig other = (SessionConfig) arg1;
				// Each sub-message pair is passed to the visitor, which decides how null and
				// non-null sides combine, so VISIT itself does no null checks.
				settings_ = visitor.visitMessage(settings_, other.settings_);
				info_ = visitor.visitMessage(info_, other.info_);
				dialog_ = visitor.visitMessage(dialog_, other.dialog_);

				return this;
			}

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
							// Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
							case 10:
							{
								AudioFormat.Builder subBuilder = null;

								// An earlier occurrence is turned into a builder so the newly read
								// copy merges into it, following protobuf's rule for repeated
								// singular message fields.
								if(settings_ != null)
								{
									subBuilder = (AudioFormat.Builder) settings_.toBuilder();
								}

								settings_ = input.readMessage(AudioFormat.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
								if(subBuilder != null)
								{
									subBuilder.mergeFrom(settings_);
									// buildPartial skips the initialization check, so an
									// incomplete sub-message is still accepted.
									settings_ = (AudioFormat) subBuilder.buildPartial();
								}

								break;
							}
							// Tag 18 is field 2 (2 << 3 | 2), handled with the same
							// merge-on-repeat steps as field 1.
							case 18:
							{
								ListenTrigger.Builder subBuilder = null;

								if(info_ != null)
								{
									subBuilder = (ListenTrigger.Builder) info_.toBuilder();
								}

								info_ = input.readMessage(ListenTrigger.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
								if(subBuilder != null)
								{
									subBuilder.mergeFrom(info_);
									info_ = (ListenTrigger) subBuilder.buildPartial();
								}

								break;
							}
							// Tag 26 is field 3 (3 << 3 | 2); it is parsed with Count.parser() but
							// merged the same way.
							case 26:
							{
								Count.Builder subBuilder = null;

								if(dialog_ != null)
								{
									subBuilder = (Count.Builder) dialog_.toBuilder();
								}

								dialog_ = input.readMessage(Count.parser(), extensionRegistry);
								if(subBuilder != null)
								{
									subBuilder.mergeFrom(dialog_);
									dialog_ = (Count) subBuilder.buildPartial();
								}

								break;
							}
							default:
							{
								// Unrecognised tags are kept as unknown fields; a false result
								// means an end-group tag and ends the loop.
								if(!parseUnknownField(tag, input))
								{
									shouldContinue = true;
								}

								break;
							}
						}
					}
				}
				catch(com.google.protobuf.InvalidProtocolBufferException e)
				{
					// Rethrown unchecked with the partially filled message attached, since
					// dynamicMethod declares no checked exceptions.
					throw new RuntimeException(e.setUnfinishedMessage(this));
				}
				catch(IOException e)
				{
					throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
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
				// Double-checked locking so that concurrent first callers share a single parser
				// instance.
				if(PARSER == null)
				{
					synchronized(SessionConfig.class)
					{
						if(PARSER == null)
						{
							PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						}
					}
				}

				return PARSER;

			default:
				throw new UnsupportedOperationException();
		}

		// Reached only after MERGE_FROM_STREAM breaks; every other case returns or throws.
		return DEFAULT_INSTANCE;
	}

	public static com.google.protobuf.Parser<SessionConfig> parser()
	{
		return DEFAULT_INSTANCE.getParserForType();
	}

	public AudioFormat getSettings()
	{
		// Returns the default AudioFormat when field 1 is absent, so readers need not check for
		// null.
		return settings_ == null ? AudioFormat.DEFAULT_INSTANCE : settings_;
	}

	public Count getDialog()
	{
		return dialog_ == null ? Count.defaultInstance : dialog_;
	}

	@Override
	public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException
	{
		if(settings_ != null)
		{
			output.writeMessage(1, getSettings());
		}
		if(info_ != null)
		{
			// Field 2 has no getter, so the stored value is passed directly.
			output.writeMessage(2, info_ == null ? ListenTrigger.DEFAULT_INSTANCE : info_);
		}
		if(dialog_ != null)
		{
			output.writeMessage(3, getDialog());
		}

		unknownFields.writeTo(output);
	}

	@Override
	public int getSerializedSize()
	{
		// -1 marks an uncomputed size; after the first call the cached sum is returned without
		// recomputing.
		int size = memoizedSerializedSize;
		if(size != -1)
		{
			return size;
		}

		size = 0;

		if(settings_ != null)
		{
			// computeMessageSize counts the tag, the length prefix and the body, e.g. a 5-byte
			// AudioFormat adds 1 + 1 + 5 = 7.
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getSettings());
		}
		if(info_ != null)
		{
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, info_ == null ? ListenTrigger.DEFAULT_INSTANCE : info_);
		}
		if(dialog_ != null)
		{
			size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, getDialog());
		}

		// Unknown fields kept from parsing are counted too, matching what writeTo emits.
		memoizedSerializedSize = size + unknownFields.getSerializedSize();
		return memoizedSerializedSize;
	}

	/**
	 * Builder seeded from the default instance; it declares no setters of its own.
	 */
	public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SessionConfig, Builder> implements SessionConfigOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}
	}
}
