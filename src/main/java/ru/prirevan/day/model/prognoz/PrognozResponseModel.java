/*
 * Names the forecast envelope as a plain type, so getPrognoz can declare it.
 */
package ru.prirevan.day.model.prognoz;

import ru.prirevan.day.model.ResponseModel;

public class PrognozResponseModel extends ResponseModel<PrognozDataModel> {
}
