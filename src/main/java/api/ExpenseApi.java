/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface: Retrofit builds the
 * implementation, and each method maps to one request covering sign-in, notifications, accounts,
 * transactions, settings, groups, planned payments and budgets. Methods whose last parameter is a
 * Continuation are Kotlin suspend functions as seen from Java; coroutine callers receive a
 * Response wrapper, and the Object return carries either that result or the suspension marker.
 * Methods that return Call instead send nothing until the caller executes or enqueues them.
 * Relative paths resolve against the configured base URL, while paths starting with a slash
 * resolve from the host root. Most bodies are loose maps that the configured converter serializes,
 * so their field names are not checked at compile time.
 */
package api;

import com.pellemex.expensemanager.account.model.AccountType;
import com.pellemex.expensemanager.account.model.ApiResponse;
import com.pellemex.expensemanager.account.model.SaveAccountResponse;
import com.pellemex.expensemanager.budget.model.AllBudgetFilter;
import com.pellemex.expensemanager.budget.model.AllBudgetTransactionFilterResponse;
import com.pellemex.expensemanager.budget.model.BudgetSetUpResponse;
import com.pellemex.expensemanager.budget.model.CreateBudgetResponse;
import com.pellemex.expensemanager.budget.request.Request;
import com.pellemex.expensemanager.currency.model.CurrencyResponse;
import com.pellemex.expensemanager.currency.model.SaveBaseCurrencyResponse;
import com.pellemex.expensemanager.dashboard.model.AddTransactionResponse;
import com.pellemex.expensemanager.dashboard.model.ApiRequest;
import com.pellemex.expensemanager.dashboard.model.TorvaLioFilterApiRequest;
import com.pellemex.expensemanager.dashboard.model.DashboardAccountWiseDataApiRequest;
import com.pellemex.expensemanager.dashboard.model.DashboardAnalyticsResponse;
import com.pellemex.expensemanager.dashboard.model.DashboardFilterApiRequest;
import com.pellemex.expensemanager.dashboard.model.DeleteTransactionResponse;
import com.pellemex.expensemanager.dashboard.model.FilterOptionsResponse;
import com.pellemex.expensemanager.dashboard.model.PayeeResponse;
import com.pellemex.expensemanager.dashboard.model.TransactionResponse;
import com.pellemex.expensemanager.quaviRia.model.AddMemberGroupModel;
import com.pellemex.expensemanager.quaviRia.model.CreateNewGroupModel;
import com.pellemex.expensemanager.quaviRia.model.DeleteGroup;
import com.pellemex.expensemanager.quaviRia.model.GroupListResponse;
import com.pellemex.expensemanager.quaviRia.model.SwitchGroupResponse;
import com.pellemex.expensemanager.quaviRia.model.storeGroupImageResponse;
import com.pellemex.expensemanager.login.model.ForgotPasswordResponse;
import com.pellemex.expensemanager.login.model.LogOutResponse;
import com.pellemex.expensemanager.login.model.LoginResponse;
import com.pellemex.expensemanager.login.model.UpdateUserProfileResponse;
import com.pellemex.expensemanager.login.model.VerifyOtpResponse;
import com.pellemex.expensemanager.notification.model.AllNotificationResponse;
import com.pellemex.expensemanager.notification.model.NotificationRequest;
import com.pellemex.expensemanager.notification.model.NotificationResponse;
import com.pellemex.expensemanager.notification.model.UserDetailsResponse;
import com.pellemex.expensemanager.peldeVia.model.CreatePeldeViaResponse;
import com.pellemex.expensemanager.peldeVia.model.PaymentPlannedIdResponse;
import com.pellemex.expensemanager.peldeVia.model.PeldeVia;
import com.pellemex.expensemanager.peldeVia.model.PeldeViaFilterRequest;
import com.pellemex.expensemanager.settings.model.AccountResponse;
import com.pellemex.expensemanager.settings.model.AddSaveCategory;
import com.pellemex.expensemanager.settings.model.AddSaveSubCategory;
import com.pellemex.expensemanager.settings.model.GetCategoryResponse;
import com.pellemex.expensemanager.settings.model.LabelResponse;
import com.pellemex.expensemanager.settings.model.LabelSaveData;
import com.pellemex.expensemanager.settings.model.LabelSaveResponse;
import com.pellemex.expensemanager.settings.model.SettingApiResponse;
import com.pellemex.expensemanager.settings.model.TemplateData;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds no state; each invocation on the generated proxy builds and sends a new request, so
 * calling a method twice sends two requests and nothing is cached here.
 */
public interface ExpenseApi {
    /**
     * A non-2xx status does not throw: the Response wrapper then has a null body() and the
     * server's payload in errorBody(), so callers have to check isSuccessful(). A null map is
     * rejected by Retrofit with IllegalArgumentException before any request is sent.
     */
    @POST("user/login")
    Object login(@Body HashMap<String, String> loginRequest,
            Continuation<? super Response<LoginResponse>> continuation);

    /**
     * The id is percent-encoded into a single path segment, so an id containing '/' is sent as %2F
     * rather than adding a segment; a null id throws IllegalArgumentException.
     */
    @GET("user/{id}")
    Object getUserDetails(@Path("id") String id,
            Continuation<? super Response<UserDetailsResponse>> continuation);

    @POST("user/login/firebase")
    Object loginWithFirebase(@Body HashMap<String, String> loginRequest,
            Continuation<? super Response<LoginResponse>> continuation);

    @POST("user/guest-login")
    Object guestLogin(@Body HashMap<String, String> loginRequest,
            Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Map keys become body field names exactly as given, so a misspelt key is only caught by the
     * server, not at compile time.
     */
    @PUT("user/basecurrency")
    Object updateBaseCurrency(@Body HashMap<String, String> updateCodeRequest,
            Continuation<? super Response<SaveBaseCurrencyResponse>> continuation);

    /**
     * page is a nullable Integer while limit is a primitive: with page null and limit 20 the query
     * is just limit=20, because Retrofit omits null query values, whereas limit is always sent.
     */
    @GET("notifications")
    Object getNotifications(
        @Query("page") Integer page,
        @Query("limit") int limit,
        Continuation<? super Response<AllNotificationResponse>> continuation
    );


    /**
     * Unlike most POSTs here the body is a typed request object, so its field names come from that
     * class through the converter.
     */
    @POST("user/notification")
    Object sendNotification(@Body NotificationRequest notificationRequest,
            Continuation<? super Response<NotificationResponse>> continuation);

    @POST("user/register")
    Object register(
        @Body HashMap<String, String> registerRequest,
        Continuation<? super Response<LoginResponse>> continuation
    );

    /**
     * The DELETE calls from here through deleteAllUserData send no body and no id, and all parse
     * their result as LogOutResponse, so callers tell them apart only by which method they
     * invoked.
     */
    @DELETE("user/logout")
    Object logout(Continuation<? super Response<LogOutResponse>> continuation);

    @DELETE("user/transactions-app-settings")
    Object deleteTransactionsAppSettings(Continuation<? super Response<LogOutResponse>> continuation);

    @DELETE("user/transactions")
    Object deleteUserTransactions(Continuation<? super Response<LogOutResponse>> continuation);

    @DELETE("user/all-data")
    Object deleteAllUserData(Continuation<? super Response<LogOutResponse>> continuation);

    /**
     * Both the path token and the body are required: a null token fails with
     * IllegalArgumentException when the call is built, and the token is percent-encoded like other
     * path values.
     */
    @PUT("user/resetpassword/{token}")
    Object resetPassword(
        @Path("token") String token,
        @Body HashMap<String, String> resetPasswordRequest,
        Continuation<? super Response<ForgotPasswordResponse>> continuation
    );

    @POST("user/device-tokens")
    Object registerDeviceToken(@Body HashMap<String, String> tokenRequest,
            Continuation<? super Response<NotificationResponse>> continuation);


    @HTTP(method = "DELETE", path = "notifications", hasBody = true)
    Object deleteNotifications(
        @Body HashMap<String, Object> request,
        Continuation<? super Response<NotificationResponse>> continuation
    );


    /**
     * ForgotPasswordResponse is reused as the result type of this and several unrelated calls,
     * including changePassword, deletePayee, applyPromoCode and the budget Call methods.
     */
    @POST("user/resendOtp")
    Object resendOtp(
        @Body HashMap<String, String> registerRequest,
        Continuation<? super Response<ForgotPasswordResponse>> continuation
    );

    @POST("user/forgotpassword-otp")
    Object requestPasswordResetOtp(
        @Body HashMap<String, String> request,
        Continuation<? super Response<ForgotPasswordResponse>> continuation
    );

    @POST("user/verifyOtp")
    Object verifyOtp(@Body HashMap<String, String> verifyOtpRequest,
            Continuation<? super Response<VerifyOtpResponse>> continuation);


    @PUT("user/changepassword")
    Object changePassword(@Body HashMap<String, String> changePasswordRequest,
            Continuation<? super Response<ForgotPasswordResponse>> continuation);

    /**
     * These parameterless GETs send no query string, so the server alone decides what each
     * returned list contains.
     */
    @GET("account")
    Object getAccounts(Continuation<? super Response<AccountResponse>> continuation);

    @GET("currency")
    Object getCurrencies(Continuation<? super Response<CurrencyResponse>> continuation);

    @GET("category")
    Object getCategories(Continuation<? super Response<GetCategoryResponse>> continuation);

    @GET("label")
    Object getLabels(Continuation<? super Response<LabelResponse>> continuation);

    /**
     * Each list is expanded into repeated parameters: accounts = [a, b] gives
     * accounts=a&accounts=b. A null list or date is dropped from the URL and an empty list adds
     * nothing, so both mean no filter on that field; page and limit are primitives and are always
     * sent. Date strings go out as given, so their format is the caller's job.
     */
    @GET("transaction")
    Object getTransactions(
        @Query("page") int page,
        @Query("limit") int limit,
        @Query("fromDate") String fromDate,
        @Query("toDate") String toDate,
        @Query("accounts") List<String> accounts,
        @Query("categories") List<String> categories,
        @Query("recordStatuses") List<String> recordStatuses,
        @Query("labels") List<String> labels,
        @Query("recordTypes") List<String> recordTypes,
        @Query("currencies") List<String> currencies,
        @Query("paymentTypes") List<String> paymentTypes,
        Continuation<? super Response<TransactionResponse>> continuation
    );

    /**
     * Uses the same path as getUserDetails, with PUT selecting update instead of read.
     */
    @PUT("user/{id}")
    Object updateUserProfile(
        @Path("id") String id,
        @Body HashMap<String, String> updateRequest,
        Continuation<? super Response<UpdateUserProfileResponse>> continuation
    );

    /**
     * Object values let the body carry numbers, booleans or nested structures, serialized by
     * whatever converter the Retrofit instance was built with.
     */
    @POST("account")
    Object createAccount(
        @Body HashMap<String, Object> updateRequest,
        Continuation<? super Response<SaveAccountResponse>> continuation
    );

    @PUT("account/{id}")
    Object updateAccount(
        @Path("id") String id,
        @Body HashMap<String, Object> updateRequest,
        Continuation<? super Response<SaveAccountResponse>> continuation
    );

    @GET("payee")
    Object getPayees(Continuation<? super Response<PayeeResponse>> continuation);

    @HTTP(method = "DELETE", path = "payee", hasBody = true)
    Object deletePayee(@Body HashMap<String, Object> payeeIds,
            Continuation<? super Response<ForgotPasswordResponse>> continuation);

    /**
     * Creation parses into LogOutResponse while updatePayee and deletePayee parse into
     * ForgotPasswordResponse, so the three payee writes need different result handling.
     */
    @POST("payee")
    Object createPayee(@Body HashMap<String, Object> payeeBody,
            Continuation<? super Response<LogOutResponse>> continuation);


    @PUT("payee/{id}")
    Object updatePayee(
        @Path("id") String id,
        @Body HashMap<String, Object> updatePayeeBody,
        Continuation<? super Response<ForgotPasswordResponse>> continuation
    );


    /**
     * This method, getFilteredDashboardAnalytics, getAccountWiseDashboardAnalytics and
     * getTorvaLioAnalytics all post to this one endpoint. Only the body type differs, and
     * every result is parsed as DashboardAnalyticsResponse.
     */
    @POST("dashboard/analytics")
    Object getDashboardAnalytics(
        @Body ApiRequest apiRequest,
        Continuation<? super Response<DashboardAnalyticsResponse>> continuation
    );


    /**
     * With path and method identical to the other analytics calls, the server can tell this
     * request apart only by the fields of the serialized DashboardFilterApiRequest.
     */
    @POST("dashboard/analytics")
    Object getFilteredDashboardAnalytics(
        @Body DashboardFilterApiRequest apiRequest,
        Continuation<? super Response<DashboardAnalyticsResponse>> continuation
    );

    @POST("dashboard/analytics")
    Object getAccountWiseDashboardAnalytics(
        @Body DashboardAccountWiseDataApiRequest apiRequest,
        Continuation<? super Response<DashboardAnalyticsResponse>> continuation
    );


    @POST("transaction")
    Object createTransaction(
        @Body HashMap<String, Object> transactionRequest,
        Continuation<? super Response<AddTransactionResponse>> continuation
    );

    @PUT("transaction/{id}")
    Object updateTransaction(
        @Path("id") String id,
        @Body HashMap<String, Object> updateTransactionRequest,
        Continuation<? super Response<AddTransactionResponse>> continuation
    );


    /**
     * Plain DELETE with the id in the path and no body, unlike the body-carrying deletes above.
     */
    @DELETE("transaction/{id}")
    Object deleteTransaction(
        @Path("id") String id,
        Continuation<? super Response<DeleteTransactionResponse>> continuation
    );

    /**
     * Retrofit reads the full generic return type at runtime, so the nested payload type inside
     * SettingApiResponse reaches the converter and is parsed as AddSaveCategory.
     */
    @POST("category/head")
    Object createHeadCategory(@Body HashMap<String, String> categoryRequest,
            Continuation<? super Response<SettingApiResponse<AddSaveCategory>>> continuation);


    @DELETE("label/{id}")
    Object deleteLabel(@Path("id") String labelId,
            Continuation<? super Response<SettingApiResponse<String>>> continuation);


    @PUT("label/{id}")
    Object updateLabel(
        @Path("id") String id,
        @Body HashMap<String, String> labelRequest,
        Continuation<? super Response<SettingApiResponse<LabelSaveData>>> continuation
    );

    @DELETE("account/{accountId}")
    Object deleteAccount(@Path("accountId") String accountId,
            Continuation<? super Response<SettingApiResponse<String>>> continuation);

    /**
     * Creation parses into LabelSaveResponse, while updateLabel wraps LabelSaveData in
     * SettingApiResponse, so create and update results have different shapes.
     */
    @POST("label")
    Object createLabel(@Body HashMap<String, String> labelRequest,
            Continuation<? super Response<LabelSaveResponse>> continuation);


    @GET("transaction/filter-options")
    Object getTransactionFilterOptions(Continuation<? super Response<FilterOptionsResponse>> continuation);

    /**
     * The payload is a list nested inside the generic wrapper and is fetched whole, with no paging
     * parameters.
     */
    @GET("template")
    Object getTemplates(Continuation<? super Response<SettingApiResponse<List<TemplateData>>>> continuation);

    @DELETE("template/{id}")
    Object deleteTemplate(@Path("id") String id,
            Continuation<? super Response<SettingApiResponse<String>>> continuation);


    /**
     * Returns a Call rather than suspending: nothing is sent until the caller runs execute() or
     * enqueue(), and each Call can run only once, so a retry needs clone().
     */
    @POST("category/{categoryId}")
    Call<SettingApiResponse<AddSaveSubCategory>> createSubCategory(
        @Path("categoryId") String categoryId,
        @Body HashMap<String, Object> categoryRequest
    );

    /**
     * The path placeholder is id even though the Java parameter is named categoryId; Retrofit
     * matches the annotation value, not the parameter name.
     */
    @PUT("category/{id}")
    Call<SettingApiResponse<AddSaveSubCategory>> updateSubCategory(
        @Path("id") String categoryId,
        @Body HashMap<String, Object> categoryRequest
    );

    /**
     * dirName is a named part, while the file part carries its own name and headers inside
     * MultipartBody.Part, which is why its annotation has no name; Retrofit rejects a name there.
     */
    @Multipart
    @POST("aws/store")
    Object uploadFile(
        @Part("dirName") RequestBody dirName,
        @Part MultipartBody.Part file,
        Continuation<? super Response<SettingApiResponse<String>>> continuation
    );

    @POST("template")
    Object createTemplate(@Body HashMap<String, Object> requestData,
            Continuation<? super Response<SettingApiResponse<TemplateData>>> continuation);

    @PUT("template/{id}")
    Object updateTemplate(
        @Path("id") String id,
        @Body HashMap<String, Object> requestData,
        Continuation<? super Response<SettingApiResponse<TemplateData>>> continuation
    );

    @GET("group")
    Object getGroups(Continuation<? super Response<GroupListResponse>> continuation);

    @POST("group")
    Object createGroup(@Body HashMap<String, String> requestData,
            Continuation<? super Response<CreateNewGroupModel>> continuation);

    @DELETE("group/{id}")
    Object deleteGroup(@Path("id") String id,
            Continuation<? super Response<DeleteGroup>> continuation);

    /**
     * Takes no id or body, unlike switchGroup below, which names the target group in the path.
     */
    @PUT("group/switch")
    Object switchCurrentGroup(Continuation<? super Response<SwitchGroupResponse>> continuation);

    @PUT("group/{id}")
    Object updateGroup(
        @Path("id") String id,
        @Body HashMap<String, String> requestData,
        Continuation<? super Response<AddMemberGroupModel>> continuation
    );


    @PUT("group/{groupId}/permission")
    Object updateGroupPermission(
        @Path("groupId") String groupId,
        @Body HashMap<String, Object> requestData,
        Continuation<? super Response<AddMemberGroupModel>> continuation
    );

    /**
     * Posts to the same path that getGroup reads with GET; the HTTP method alone separates adding
     * a member from fetching the group.
     */
    @POST("group/{groupId}")
    Object addGroupMember(
        @Path("groupId") String groupId,
        @Body HashMap<String, Object> requestData,
        Continuation<? super Response<AddMemberGroupModel>> continuation
    );

    /**
     * Both ids must be non-null path values; with no body parameter, Retrofit sends this POST with
     * an empty body.
     */
    @POST("group/remove/{groupId}/{userId}")
    Object removeGroupMember(
        @Path("groupId") String groupId,
        @Path("userId") String userId,
        Continuation<? super Response<SwitchGroupResponse>> continuation
    );

    @GET("group/{groupId}")
    Object getGroup(@Path("groupId") String groupId,
            Continuation<? super Response<AddMemberGroupModel>> continuation);

    @PUT("group/switch/{id}")
    Object switchGroup(@Path("id") String id,
            Continuation<? super Response<SwitchGroupResponse>> continuation);

    /**
     * Hits the same endpoint as uploadFile with the same parts; only the type the response is
     * parsed into differs.
     */
    @Multipart
    @POST("aws/store")
    Object uploadGroupImage(
        @Part("dirName") RequestBody dirName,
        @Part MultipartBody.Part file,
        Continuation<? super Response<storeGroupImageResponse>> continuation
    );

    /**
     * Another analytics call on the shared endpoint, distinguished only by the
     * TorvaLioFilterApiRequest body.
     */
    @POST("dashboard/analytics")
    Object getTorvaLioAnalytics(
        @Body TorvaLioFilterApiRequest apiRequest,
        Continuation<? super Response<DashboardAnalyticsResponse>> continuation
    );

    @DELETE("planned/{id}")
    Object deletePeldeVia(@Path("id") String id,
            Continuation<? super Response<CreatePeldeViaResponse>> continuation);

    @PUT("payment/{id}")
    Object updatePayment(
        @Path("id") String id,
        @Body HashMap<String, Object> paymentRequest,
        Continuation<? super Response<CreatePeldeViaResponse>> continuation
    );

    /**
     * Mixes a path id with paging queries: plannedId p1, page 2 and limit 10 give
     * payment/planned/p1?page=2&limit=10.
     */
    @GET("payment/planned/{plannedId}")
    Object getPeldeViaPayments(
        @Path("plannedId") String plannedId,
        @Query("page") int page,
        @Query("limit") int limit,
        Continuation<? super Response<PaymentPlannedIdResponse>> continuation
    );

    @PUT("planned/{id}")
    Object updatePeldeVia(
        @Path("id") String id,
        @Body HashMap<String, Object> peldeViaRequest,
        Continuation<? super Response<CreatePeldeViaResponse>> continuation
    );

    /**
     * Fetches with POST so the filter can travel as a typed body instead of query parameters.
     */
    @POST("planned/get")
    Object getPlannedPayments(@Body PeldeViaFilterRequest requestData,
            Continuation<? super Response<PeldeVia>> continuation);


    /**
     * The account types come back as a list inside the generic ApiResponse wrapper.
     */
    @GET("accounttype")
    Object getAccountTypes(Continuation<? super Response<ApiResponse<List<AccountType>>>> continuation);

    //Create the new planned payment
    @POST("planned")
    Object createPeldeVia(
        @Body HashMap<String, Object> peldeViaRequest,
        Continuation<? super Response<CreatePeldeViaResponse>> continuation
    );

    @POST("promo-code/apply")
    Object applyPromoCode(@Body HashMap<String, String> updateCodeRequest,
            Continuation<? super Response<ForgotPasswordResponse>> continuation);

    /**
     * A leading slash makes the path absolute, so it replaces the base URL's path: with a base
     * path of /x/, this goes to /api/budget while a relative path such as budget/1 goes to
     * /x/budget/1. The budget methods use both forms, so changing the base URL's path affects them
     * differently.
     */
    @POST("/api/budget")
    Object createBudget(@Body Request.BudgetRequest request,
            Continuation<? super Response<CreateBudgetResponse>> continuation);

    @GET("/api/budget/{id}")
    Object getBudget(@Path("id") String budgetId,
            Continuation<? super Response<BudgetSetUpResponse>> continuation);

    /**
     * Returns a Call like the other budget writes, with ForgotPasswordResponse as the parsed
     * result type here too.
     */
    @PUT("budget/{id}")
    Call<ForgotPasswordResponse> updateBudget(
        @Path("id") String budgetId,
        @Body Request.BudgetUpdateRequest request
    );

    @DELETE("budget/{id}")
    Call<ForgotPasswordResponse> deleteBudget(@Path("id") String budgetId);

    /**
     * The body is a list, so the converter writes an array rather than an object.
     */
    @POST("budget/{id}/head-category")
    Call<ForgotPasswordResponse> addBudgetHeadCategory(
        @Path("id") String budgetId,
        @Body List<Request.BudgetCreateHeadCategoryRequest> request
    );



    /**
     * Both path values are required and percent-encoded; a null for either throws
     * IllegalArgumentException when the request is built.
     */
    @POST("budget/{id}/head-category/{headCategoryId}/add-category")
    Call<ForgotPasswordResponse> addBudgetSubCategory(
        @Path("id") String budgetId,
        @Path("headCategoryId") String headCategoryId,
        @Body List<Request.BudgetCreateHeadSubCategoryRequest> request
    );

    /**
     * Absolute path, so it resolves from the host root, unlike updateBudget's relative
     * budget/{id}.
     */
    @PUT("/api/budget/{id}")
    Call<ForgotPasswordResponse> editBudgetHeadCategory(
        @Path("id") String budgetId,
        @Body Request.EditBudgetHeadCategoryRequest request
    );

    @PUT("budget/{id}/rollover")
    Call<ForgotPasswordResponse> rolloverBudget(
        @Path("id") String budgetId,
        @Body HashMap<String, String> request
    );

    /**
     * Same method and relative path as updateBudget; only the body differs, a string map instead
     * of Request.BudgetUpdateRequest.
     */
    @PUT("budget/{id}")
    Call<ForgotPasswordResponse> updateBudgetFields(
        @Path("id") String budgetId,
        @Body HashMap<String, String> request
    );

    /**
     * Absolute path, with the Request.BudgetCreatedRequest sent as the body; it suspends, unlike
     * the neighbouring budget Call methods.
     */
    @POST("/api/budget/get-all")
    Object getAllBudgets(
        @Body Request.BudgetCreatedRequest request,
        Continuation<? super Response<AllBudgetFilter>> continuation
    );

    /**
     * Returns a Call, so it must be executed or enqueued; the Object-valued map lets the body hold
     * non-string values.
     */
    @POST("budget/{id}/get-transactions")
    Call<AllBudgetTransactionFilterResponse> getBudgetTransactions(
        @Path("id") String budgetId,
        @Body HashMap<String, Object> request
    );
}
