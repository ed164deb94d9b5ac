package co.weldania.core.types;

/**
 * One entry of the work report list the API returns (ApiHelper.requestWorkReport); callers read
 * no field of it yet.
 */
public class WorkReport {
}
