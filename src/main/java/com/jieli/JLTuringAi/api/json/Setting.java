package com.jieli.JLTuringAi.api.json;

/**
 * Setting payload. What to change is read from the intent's operateState (see ApiResult), so no
 * parameter of it is kept here.
 */
public class Setting {
}
