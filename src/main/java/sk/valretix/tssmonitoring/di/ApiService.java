/*
 * Declares the REST endpoints as Retrofit methods. Each returns an unexecuted Call that the caller
 * runs with execute or enqueue. Paths are resolved against the base URL set in NetworkModule, and
 * bodies and responses go through the Gson converter registered there. Some list and codebook
 * endpoints take a per-request Cookie header; the notifications view model sends "lang=<code>" in
 * it. Ids travel as encoded path segments.
 */
package sk.valretix.tssmonitoring.di;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import sk.valretix.tssmonitoring.model.AccessToken;
import sk.valretix.tssmonitoring.model.Currencies.Currencies;
import sk.valretix.tssmonitoring.model.Default;
import sk.valretix.tssmonitoring.model.DriveTypes.DriveTypes;
import sk.valretix.tssmonitoring.model.Drives.Drives;
import sk.valretix.tssmonitoring.model.DrivesBook.DrivesBook;
import sk.valretix.tssmonitoring.model.DrivesBookRead.DrivesBookRead;
import sk.valretix.tssmonitoring.model.DrivesDetail.DriveDetail;
import sk.valretix.tssmonitoring.model.Fuelings.Fuelings;
import sk.valretix.tssmonitoring.model.Notifications.Notifications;
import sk.valretix.tssmonitoring.model.Notifications.OpenNotifications;
import sk.valretix.tssmonitoring.model.Products.Products;
import sk.valretix.tssmonitoring.model.Quantities.Quantities;
import sk.valretix.tssmonitoring.model.Requests.DefaultRequest;
import sk.valretix.tssmonitoring.model.Requests.DriveBooksRequest;
import sk.valretix.tssmonitoring.model.Requests.FirebaseRequest;
import sk.valretix.tssmonitoring.model.Requests.FuellingRequest;
import sk.valretix.tssmonitoring.model.Requests.PasswordRequest;
import sk.valretix.tssmonitoring.model.Requests.UnitOnlineDriveRequest;
import sk.valretix.tssmonitoring.model.UnitInformation.UnitInformation;
import sk.valretix.tssmonitoring.model.Units.OnlineIndex;
import sk.valretix.tssmonitoring.model.UserInfo.UsersMe;

public interface ApiService{
    @POST("oauth/access_token.json")
    @FormUrlEncoded
    Call<AccessToken> getAccessToken(
        @Field("client_id") String clientId,
        @Field("client_secret") String clientSecret,
        @Field("username") String username,
        @Field("password") String password,
        @Field("refresh_token") String refreshToken,
        @Field("grant_type") String grantType
    );

    @GET("v1.1/users/me.json")
    Call<UsersMe> getMe();

    @POST("v1.1/users/changepassword.json")
    Call<Default> changePassword(
        @Body PasswordRequest body
    );

    @POST("v1.1/units/read.json")
    Call<UnitInformation> getUnitInformation(
        @Body DefaultRequest body
    );

    /**
     * Paged by the query parameters page and length. The view model starts page at 1 and asks for
     * 20 items each time.
     */
    @GET("v1.1/unitNotifications/index.json")
    Call<Notifications> getNotifications(
        @Query("page") int page,
        @Query("length") int length,
        @Header("Cookie") String cookie
    );

    @GET("v1.1/codebooks/getList/quantitys.json")
    Call<Quantities> getQuantities(
        @Header("Cookie") String cookie
    );

    /**
     * The group id is fixed in the path, so this always fetches the product list of that one
     * group.
     */
    @GET("v1.1/codebooks/getList/products/fk_groups_product_id/a45aa1d3-d11e-49ec-b941ed8cdba82da2.json")
    Call<Products> getProducts(
        @Header("Cookie") String cookie
    );

    @GET("v1.1/codebooks/getList/currencys.json")
    Call<Currencies> getCurrencies(
        @Header("Cookie") String cookie
    );

    /**
     * encoded = true inserts the value into the path without URL-escaping.
     */
    @PUT("v1.1/unitNotifications/open/{id}.json")
    Call<OpenNotifications> openNotification(
        @Path(value = "id", encoded = true) Integer id
    );

    @PUT("v1.1/unitNotifications/openAll.json")
    Call<OpenNotifications> openAllNotifications();

    /**
     * The uuid is inserted unescaped, so it must already be safe to use as a path segment.
     */
    @GET("v1.1/fuelCardsDatas/recent/{uuid}.json")
    Call<Fuelings> getRecentFuelings(
        @Path(value = "uuid", encoded = true) String uuid,
        @Query("page") int page,
        @Query("length") int length
    );

    @POST("v1.1/fuelCardsDatas/create.json")
    Call<Default> createFuelling(
        @Body FuellingRequest body
    );

    @GET("v1.1/onlines/index.json")
    Call<OnlineIndex> getOnlineIndex(@Header("Cookie") String cookie);

    @POST("v1.1/onlines/drives.json")
    Call<Drives> getOnlineDrives(
        @Body DefaultRequest body
    );

    @POST("v1.1/onlines/data.json")
    Call<DriveDetail> getDriveData(
        @Body DefaultRequest body
    );

    @GET("v1.1/onlines/index/{uuid}.json")
    Call<OnlineIndex> getOnlineIndexByUuid(
        @Header("Cookie") String cookie,
        @Path(value = "uuid", encoded = true) String uuid
    );

    /**
     * Same path as getOnlineIndexByUuid, but sent as a POST with a request body.
     */
    @POST("v1.1/onlines/index/{uuid}.json")
    Call<OnlineIndex> postOnlineIndex(
        @Path(value = "uuid", encoded = true) String uuid,
            @Body UnitOnlineDriveRequest body, @Header("Cookie") String cookie
    );

    /**
     * Pages one unit's notifications the same way getNotifications pages all of them.
     */
    @GET("v1.1/unitNotifications/index/{uuid}.json")
    Call<Notifications> getUnitNotifications(
        @Path(value = "uuid", encoded = true) String unitId,
        @Query("page") int page,
        @Query("length") int length,
        @Header("Cookie") String cookie
    );

    @PUT("v1.1/unitNotifications/openAll/{uuid}.json")
    Call<OpenNotifications> openUnitNotifications(
        @Path(value = "uuid", encoded = true) String unitId
    );

    /**
     * A single notification comes back in the same Notifications type as the list endpoints.
     */
    @GET("v1.1/unitNotifications/read/{id}.json")
    Call<Notifications> getNotification(
        @Path(value = "id", encoded = true) String id,
        @Header("Cookie") String code
    );

    /**
     * Sends the same FirebaseRequest body as registerDevice, to the deregister path.
     */
    @POST("v1.1/devices/deregister.json")
    Call<Default> deregisterDevice(
            @Body FirebaseRequest request
    );

    @POST("v1.1/devices/register.json")
    Call<Default> registerDevice(
            @Body FirebaseRequest request
    );

    @POST("v1.1/drivebooks/read.json")
    Call<DrivesBookRead> readDriveBook(@Body DefaultRequest request);

    @POST("v1.1/drivebooks/update.json")
    Call<Default> updateDriveBook(@Body DriveBooksRequest request);

    /**
     * Posts a DefaultRequest body to the drive-book releaseLock endpoint.
     */
    @POST("v1.1/drivebooks/releaseLock.json")
    Call<Default> releaseDriveLock(@Body DefaultRequest request);

    /**
     * The from and to values are placed directly into the path as numbers.
     */
    @GET("v1.1/drivebooks/info/{unit_id}/all/{from}/{to}.json")
    Call<DrivesBook> getDrivesBookInfo(
        @Path(value = "unit_id", encoded = true) String unitId,
        @Path(value = "from", encoded = true) long from,
        @Path(value = "to", encoded = true) long to
    );

    @GET("v1.1/driveTypes/getList.json")
    Call<DriveTypes> getDriveTypes(
    );
}
