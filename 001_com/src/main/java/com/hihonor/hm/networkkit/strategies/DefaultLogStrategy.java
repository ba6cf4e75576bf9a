package com.hihonor.hm.networkkit.strategies;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.DefaultHttpLogger;
import com.ixdario.fido.asmapi.DefaultInterceptor;
import com.ixdario.fido.asmapi.DefaultLogFormatter;
import com.ixdario.fido.asmapi.DefaultReportEventListener;
import com.ixdario.fido.asmapi.HttpClientConfigurator;
import com.ixdario.fido.asmapi.HttpLogFormatter;
import com.ixdario.fido.asmapi.NetworkKitLog;
import com.ixdario.fido.asmapi.NetworkStrategy;
import com.ixdario.fido.asmapi.EventListenerHolder;
import com.google.auto.service.AutoService;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

/**
 * The default network request event tracking log interceptor class.
 */
@AutoService(NetworkStrategy.class)
public class DefaultLogStrategy extends DefaultInterceptor implements HttpClientConfigurator {
    public final String versionKey = "logger_strategy_version";
    /**
     * The flags are volatile so that updates are seen by threads already running intercept(). With
     * the no-argument constructor every flag stays false, so nothing is logged or installed.
     */
    public volatile Level level;
    public volatile boolean requestEnabled;
    public volatile boolean responseEnabled;
    public volatile boolean errorEnabled;
    public volatile boolean reportEnabled;
    public HttpLoggingInterceptor.Logger logger;
    public HttpLogFormatter formatter;
    public EventListenerHolder.ResultListener2 listenerFactory;

    /**
     * Instantiates a new default log strategy.
     */
    public DefaultLogStrategy() {
    }

    /**
     * Instantiates a new default log strategy.
     *
     * @param builder The default log strategy builder
     */
    public DefaultLogStrategy(DefaultLogStrategyBuilder builder) {
        // Values are read once at construction, so later builder changes do not reach this
        // strategy. The logger, formatter and factory objects are shared with the builder, not
        // copied.
        level = DefaultLogStrategyBuilder.getLevel(builder);
        requestEnabled = DefaultLogStrategyBuilder.isRequestEnabled(builder);
        responseEnabled = DefaultLogStrategyBuilder.isResponseEnabled(builder);
        errorEnabled = DefaultLogStrategyBuilder.isErrorEnabled(builder);
        logger = DefaultLogStrategyBuilder.getLogger(builder);
        formatter = DefaultLogStrategyBuilder.getFormatter(builder);
        listenerFactory = DefaultLogStrategyBuilder.getListenerFactory(builder);
        // build() has already pushed this flag into the listener factory before this constructor
        // runs.
        reportEnabled = DefaultLogStrategyBuilder.isReportEnabled(builder);
    }

    @Override
    public String getName() {
        return "logger";
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain, @NonNull Request upstreamedRequest) throws IOException {
        // This runs on every call, whatever the flags are.
        NetworkKitLog.info("DefaultLogStrategy", "[responseInterceptor] start interceptor");
        // The request is logged before proceeding, so it is recorded even when the call then
        // fails.
        if (requestEnabled) {
            logger.log(formatter.formatRequest(level, upstreamedRequest));
        }
        Response response;
        try {
            // Any IOException raised inside this try, including one from response formatting or
            // logging, reaches the catch below and is logged as an error.
            response = chain.proceed(upstreamedRequest);
            if (responseEnabled) {
                logger.log(formatter.formatResponse(level, response));
            }
            NetworkKitLog.info("DefaultLogStrategy", "[responseInterceptor] end interceptor");
            return response;
        } catch (IOException e) {
            if (errorEnabled) {
                logger.log(formatter.formatError(e));
            }
            NetworkKitLog.verbose("DefaultLogStrategy", "[responseInterceptor] catch exception=" + e.getMessage());
            throw e;
        }
    }

    @NonNull
    @Override
    public void configure(OkHttpClient.Builder builder) {
        // When reporting is off, the client's existing event listener factory is left untouched.
        if (reportEnabled) {
            builder.eventListenerFactory(listenerFactory);
        }
    }

    /**
     * {@code DefaultLogStrategyBuilder} is a builder to build a {@code DefaultLogStrategy}.
     */
    public static class DefaultLogStrategyBuilder {
        /**
         * These defaults apply when no JSON is given, when the JSON is null, or when keys are
         * missing.
         */
        public Level level = Level.NONE;
        public boolean requestEnabled;
        public boolean responseEnabled;
        public boolean errorEnabled;
        public boolean reportEnabled;

        public HttpLoggingInterceptor.Logger logger = new DefaultHttpLogger();
        public HttpLogFormatter formatter = new DefaultLogFormatter();
        public EventListenerHolder.ResultListener2 listenerFactory = new DefaultReportEventListener.Factory(0);

        /**
         * Instantiates a new default log strategy builder.
         */
        public DefaultLogStrategyBuilder() {
            // An empty JSON object has no keys, so it gives level NONE and all flags false.
            this(new JSONObject());
        }

        /**
         * Instantiates a new default log strategy builder.
         *
         * @param jsonConfig The json config
         */
        public DefaultLogStrategyBuilder(@Nullable JSONObject jsonConfig) {
            // With null JSON the field initializers above stay in effect.
            if (jsonConfig != null) {
                // Matching ignores case, so "body" selects BODY. Locale.ENGLISH keeps the
                // uppercasing the same on every device locale. An unknown value falls back to
                // NONE.
                String levelKey = jsonConfig.optString("level", "NONE").toUpperCase(Locale.ENGLISH);
                switch (levelKey) {
                    case "BODY":
                        level = Level.BODY;
                        break;
                    case "BASIC":
                        level = Level.BASIC;
                        break;
                    case "HEADERS":
                        level = Level.HEADERS;
                        break;
                    default:
                        level = Level.NONE;
                        break;
                }
                // A missing key leaves the flag false.
                requestEnabled = jsonConfig.optBoolean("requestEnabled", false);
                responseEnabled = jsonConfig.optBoolean("responseEnabled", false);
                errorEnabled = jsonConfig.optBoolean("errorEnabled", false);
                reportEnabled = jsonConfig.optBoolean("reportEnabled", false);
            }
        }

        /**
         * Gets level.
         *
         * @param builder The default log strategy builder
         * @return The level
         */
        public static Level getLevel(DefaultLogStrategyBuilder builder) {
            return builder.level;
        }

        /**
         * Is request enabled boolean.
         *
         * @param builder The default log strategy builder
         * @return The boolean
         */
        public static boolean isRequestEnabled(DefaultLogStrategyBuilder builder) {
            return builder.requestEnabled;
        }

        /**
         * Is response enabled boolean.
         *
         * @param builder The default log strategy builder
         * @return The boolean
         */
        public static boolean isResponseEnabled(DefaultLogStrategyBuilder builder) {
            return builder.responseEnabled;
        }

        /**
         * Is error enabled boolean.
         *
         * @param builder The default log strategy builder
         * @return The boolean
         */
        public static boolean isErrorEnabled(DefaultLogStrategyBuilder builder) {
            return builder.errorEnabled;
        }

        /**
         * Is report enabled boolean.
         *
         * @param builder The default log strategy builder
         * @return The boolean
         */
        public static boolean isReportEnabled(DefaultLogStrategyBuilder builder) {
            return builder.reportEnabled;
        }

        /**
         * Gets logger.
         *
         * @param builder The default log strategy builder
         * @return The logger
         */
        public static HttpLoggingInterceptor.Logger getLogger(DefaultLogStrategyBuilder builder) {
            return builder.logger;
        }

        /**
         * Gets formatter.
         *
         * @param builder The default log strategy builder
         * @return The formatter
         */
        public static HttpLogFormatter getFormatter(DefaultLogStrategyBuilder builder) {
            return builder.formatter;
        }

        /**
         * Gets listener factory.
         *
         * @param builder The default log strategy builder
         * @return The listener factory
         */
        public static EventListenerHolder.ResultListener2 getListenerFactory(DefaultLogStrategyBuilder builder) {
            return builder.listenerFactory;
        }

        /**
         * Build DefaultLogStrategy.
         *
         * @return The default log strategy
         */
        public DefaultLogStrategy build() {
            // This mutates the factory object itself. A factory shared between builders keeps
            // whichever flag was built last.
            if (listenerFactory != null) {
                // This is skipped when the factory was set to null.
                listenerFactory.onResult(reportEnabled);
            }
            return new DefaultLogStrategy(this);
        }

        /**
         * Sets level.
         *
         * @param level The level
         * @return The default log strategy builder
         */
        public DefaultLogStrategyBuilder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * Sets request enabled.
         * Whether to log HTTP requests.
         *
         * @param requestEnabled The request enabled
         * @return The default log strategy builder
         */
        public DefaultLogStrategyBuilder setRequestEnabled(boolean requestEnabled) {
            this.requestEnabled = requestEnabled;
            return this;
        }

        /**
         * Sets response enabled.
         * Whether to log HTTP responses.
         *
         * @param responseEnabled The response enabled
         * @return The default log strategy builder
         */
        public DefaultLogStrategyBuilder setResponseEnabled(boolean responseEnabled) {
            this.responseEnabled = responseEnabled;
            return this;
        }

        /**
         * Sets error enabled.
         * Whether to log HTTP transaction failures.
         *
         * @param errorEnabled The error enabled
         * @return The default log strategy builder
         */
        public DefaultLogStrategyBuilder setErrorEnabled(boolean errorEnabled) {
            this.errorEnabled = errorEnabled;
            return this;
        }

        /**
         * Sets report enabled.
         * Whether the event listener factory is installed on the client.
         *
         * @param reportEnabled The report enabled
         * @return The default log strategy builder
         */
        public DefaultLogStrategyBuilder setReportEnabled(boolean reportEnabled) {
            this.reportEnabled = reportEnabled;
            return this;
        }

        /**
         * Sets logger.
         *
         * @param logger The logger
         * @return The default log strategy builder
         */
        public DefaultLogStrategyBuilder setLogger(HttpLoggingInterceptor.Logger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * Sets listener factory.
         * The factory is installed on the client only when reportEnabled is true.
         *
         * @param listenerFactory The listener factory
         * @return The default log strategy builder
         */
        public DefaultLogStrategyBuilder setListenerFactory(EventListenerHolder.ResultListener2 listenerFactory) {
            // The factory is installed on the client only when reportEnabled is true, and build()
            // overwrites its report flag with this builder's value.
            this.listenerFactory = listenerFactory;
            return this;
        }
    }

    /**
     * This enumerated type indicates the log level.
     *
     */
    public enum Level {
        /**
         * These are the only names the JSON "level" key maps to. Any other string becomes NONE.
         */
        NONE,

        BASIC,

        HEADERS,

        BODY
    }
}
